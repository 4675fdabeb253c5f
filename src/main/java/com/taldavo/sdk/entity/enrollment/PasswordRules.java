package com.taldavo.sdk.entity.enrollment;

import android.os.Parcelable;

/**
 * The rules a consumer's password must follow (length, letters, numbers, special characters).
 */
public interface PasswordRules extends Parcelable {
}
