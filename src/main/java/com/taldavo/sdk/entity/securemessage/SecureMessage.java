package com.taldavo.sdk.entity.securemessage;

import android.os.Parcelable;

/**
 * A secure message between a consumer and the platform's accounts.
 */
public interface SecureMessage extends Parcelable {
}
