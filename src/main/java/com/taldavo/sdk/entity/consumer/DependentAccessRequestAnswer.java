package com.taldavo.sdk.entity.consumer;

import android.os.Parcelable;

/**
 * The answer to a request for access to a consumer's dependents.
 */
public interface DependentAccessRequestAnswer extends Parcelable {
}
