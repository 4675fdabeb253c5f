package com.taldavo.sdk.entity;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.visit.Visit;

/**
 * A file to upload, for example a health document. Its name is the file name.
 */
public interface UploadAttachment extends NamedSDKEntity, Parcelable {

    /**
     * Returns the MIME type of the file, for example "image/png".
     *
     * @return the MIME type.
     */
    @NonNull
    String getType();

    /**
     * Returns the visit the file belongs to.
     *
     * @return the visit, or {@code null} when the file belongs to none.
     */
    @Nullable
    Visit getVisit();

    /**
     * Returns the comment sent with the file.
     *
     * @return the comment, or {@code null} when there is none.
     */
    @Nullable
    String getComment();
}
