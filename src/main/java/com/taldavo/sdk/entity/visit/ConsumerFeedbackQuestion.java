package com.taldavo.sdk.entity.visit;

import android.os.Parcelable;

/**
 * A feedback question put to the consumer after a visit.
 */
public interface ConsumerFeedbackQuestion extends Parcelable {
}
