/*
 * Adds a url string, read by Gson from the key url, to the exam data fields of its parent.
 */
package com.taldavo.sdk.internal.entity.consumer;

import android.os.Parcelable;

import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamDataImpl extends AbsExamDataImpl implements Parcelable {

    public static final AbsParcelableEntity.ParcelableCreator<ExamDataImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(ExamDataImpl.class);

    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }

}
