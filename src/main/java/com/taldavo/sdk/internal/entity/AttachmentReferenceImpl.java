/*
 * Holds an attachment's name, type, size and source id, filled by Gson from the JSON key on each
 * field, with getters for name, type and size. CREATOR rebuilds an instance by reading one string
 * from a Parcel and parsing it with Gson, and BY_NAME orders references by name.
 */
package com.taldavo.sdk.internal.entity;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.taldavo.sdk.entity.AttachmentReference;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

/**
 * Implementation of {@link AttachmentReference}.
 */
public class AttachmentReferenceImpl extends AbsIdEntity implements AttachmentReference {

    /**
     * The instance that handles parceling of the entity.
     */
    public static final AbsParcelableEntity.ParcelableCreator<AttachmentReferenceImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(AttachmentReferenceImpl.class);

    /**
     * Comparator for ordering AttachmentsReferences by name.
     */
    public static final Comparator<AttachmentReferenceImpl> BY_NAME = new Comparator<AttachmentReferenceImpl>() {
        @Override
        public int compare(AttachmentReferenceImpl object1, AttachmentReferenceImpl object2) {
            // Uses String.compareTo, which is case-sensitive and compares UTF-16 code units, so
            // "Zeta" sorts before "alpha".
            return object1.getName().compareTo(object2.getName());
        }
    };

    /**
     * Package-private so tests in this package can set it directly; there is no setter, so
     * otherwise only Gson fills it.
     */
    @Expose
    @SerializedName("name")
    @VisibleForTesting
    String name;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Boxed Long, so a JSON object without "size" leaves this null rather than 0.
     */
    @Expose
    @SerializedName("size")
    private Long size;

    @Expose
    @SerializedName("sourceId")
    private Id sourceId;

    /**
     * Get name
     *
     * @return name
     */
    @Override
    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getType() {
        return type;
    }

    @NonNull
    public Long getSize() {
        return size;
    }
}
