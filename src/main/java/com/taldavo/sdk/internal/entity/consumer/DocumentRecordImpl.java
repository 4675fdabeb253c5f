/*
 * Models a document record read by Gson, with name, description, attachment reference, source id
 * and upload date on top of the id handling of its parent. The getters return the stored values,
 * except the upload date, which is kept as text and turned into a Date when read.
 */
package com.taldavo.sdk.internal.entity.consumer;

import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.consumer.DocumentRecord;
import com.taldavo.sdk.internal.entity.AbsIdEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AttachmentReferenceImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Model object representing a document record
 */
public class DocumentRecordImpl extends AbsIdEntity implements DocumentRecord {

    public static final AbsParcelableEntity.ParcelableCreator<DocumentRecordImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(DocumentRecordImpl.class);

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("attachment")
    @Expose
    private AttachmentReferenceImpl attachment;

    @SerializedName("sourceId")
    @Expose
    private String sourceId;

    /**
     * Expected to hold a decimal count of epoch milliseconds, since getUploadDate parses it with
     * Long.parseLong.
     */
    @SerializedName("uploadDate")
    @Expose
    private String uploadDate;

    public AttachmentReferenceImpl getAttachment() {
        return attachment;
    }

    /**
     * {@inheritDoc}
     */
    public String getDescription() {
        return description;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * {@inheritDoc}
     */
    @Nullable
    public String getSourceId() {
        return sourceId;
    }

    /**
     * {@inheritDoc}
     */
    @Nullable
    public Date getUploadDate() {
        // Example: "1000" gives a Date one second after the epoch; null gives null; non-numeric
        // text throws NumberFormatException. Each call builds a new Date.
        return uploadDate != null ? new Date(Long.parseLong(uploadDate)) : null;
    }
}
