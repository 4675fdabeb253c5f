package com.taldavo.sdk.internal.entity.consumer;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.taldavo.sdk.internal.entity.AbsHashableEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * POJO within of the REST response data object for the recover email call.
 */
public class RecoverEmailResponseImpl extends AbsHashableEntity implements Parcelable {

    /**
     * Android looks this field up by name to recreate the object from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final AbsParcelableEntity.ParcelableCreator<RecoverEmailResponseImpl> CREATOR
            = new AbsParcelableEntity.ParcelableCreator<>(RecoverEmailResponseImpl.class);

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("email")
    @Expose
    private String email;

    @Override
    protected Object[] getHashable() {
        // Both serialized fields go to the base class here; a field added later and left out of
        // this array is not part of the hashable values.
        return new Object[] { status, email };
    }

    /**
     * Get the redacted email.
     *
     * @return the redacted email
     */
    public String getRedactedEmail() {
        return email;
    }

    /**
     * Get the current status of the recover email request.
     *
     * @return string status val
     */
    @NonNull
    public String getStatus() {
        return status;
    }

}
