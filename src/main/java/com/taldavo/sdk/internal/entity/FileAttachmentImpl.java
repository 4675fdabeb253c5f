package com.taldavo.sdk.internal.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.NamedSDKEntity;
import com.taldavo.sdk.entity.UploadAttachment;
import com.taldavo.sdk.entity.visit.Visit;
import com.taldavo.sdk.internal.entity.visit.VisitImpl;

import java.io.InputStream;

/**
 * Implementation of {@link UploadAttachment}.
 */

public class FileAttachmentImpl extends AbsHashableEntity implements NamedSDKEntity, UploadAttachment {

    /**
     * CREATOR is used to create new instances of the FileAttachment to be parceled.
     */
    public static final AbsParcelableEntity.ParcelableCreator<FileAttachmentImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(FileAttachmentImpl.class);

    private String type;
    private String name;
    /**
     * Transient, so Gson skips it. After a parcel round trip getInputStream returns null until
     * setInputStream is called again.
     */
    private transient InputStream inputStream;
    private String comment;
    private VisitImpl visit;

    @NonNull
    @Override
    public String getType() {
        return type;
    }

    @Nullable
    @Override
    public Visit getVisit() {
        return visit;
    }

    @Nullable
    @Override
    public String getComment() {
        return comment;
    }

    @Override
    protected Object[] getHashable() {
        // Only type and name are hashed. Comment, visit and stream do not affect the hashable
        // values.
        return new Object[] {type, name};
    }

    /**
     * Get the name of the file
     *
     * @return the name
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * @return the inputStream
     */
    @NonNull
    public InputStream getInputStream() {
        return inputStream;
    }

    /**
     * Changes the inputStream
     *
     * @param inputStream the inputStream to set.
     */
    public void setInputStream(@NonNull InputStream inputStream) {
        this.inputStream = inputStream;
    }

    /**
     * Changes the name
     *
     * @param name the name to set.
     */
    public void setName(@NonNull String name) {
        this.name = name;
    }

    /**
     * Changes the type
     *
     * @param type the type to set.
     */
    public void setType(@NonNull String type) {
        this.type = type;
    }

    /**
     * Sets the comment.
     * @param comment the comment to set
     */
    public void setComment(@NonNull String comment) {
        this.comment = comment;
    }

    /**
     * Sets the visit.
     * @param visit the visit to set
     */
    public void setVisit(@NonNull Visit visit) {
        this.visit = (VisitImpl) visit;
    }

}
