/*
 * Holds a device integration entry read by Gson: an encrypted id, a type string and a list of exam
 * data. The getters return the stored values, with the exam data list widened to List<Object>.
 */
package com.taldavo.sdk.internal.entity.consumer;

import android.os.Parcelable;

import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <p>Holds an encrypted identifier, a type field, and a list of exam data</p>
 */
public class DeviceIntegrationImpl extends AbsSDKEntity implements Parcelable {

    public static final AbsParcelableEntity.ParcelableCreator<DeviceIntegrationImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(DeviceIntegrationImpl.class);

    @SerializedName("encryptedId")
    @Expose
    private String encryptedId;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("examData")
    @Expose
    private List<ExamDataImpl> examData;

    public String getEncryptedId() {
        return encryptedId;
    }

    /**
     * Returns the same list object, unchecked; adding anything other than an ExamDataImpl through
     * this view would put it into the stored list.
     */
    public List<Object> getExamData() {
        return (List<Object>)((List<?>)examData);
    }

    public String getType() {
        return type;
    }

}
