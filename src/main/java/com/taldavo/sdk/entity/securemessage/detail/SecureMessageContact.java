package com.taldavo.sdk.entity.securemessage.detail;

import android.os.Parcelable;

import com.taldavo.sdk.entity.NamedSDKEntity;

/**
 * A contact a secure message can be addressed to.
 */
public interface SecureMessageContact extends NamedSDKEntity, Parcelable {

    /**
     * @return true if the contact accepts secure messages
     */
    boolean acceptsSecureMessage();
}
