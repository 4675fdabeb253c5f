package com.taldavo.sdk.entity.enrollment;

import android.os.Parcelable;

/**
 * What a partially enrolled consumer sends to finish enrolling: the current and new credentials.
 */
public interface CompleteEnrollment extends Parcelable {
}
