package com.taldavo.sdk.entity.authentication;

import android.os.Parcelable;

/**
 * The credentials and device details to authenticate a member with.
 */
public interface AuthenticationRequest extends Parcelable {
}
