package com.taldavo.sdk.entity.billing;

import android.os.Parcelable;

/**
 * A payment method (card) a consumer has on file.
 */
public interface PaymentMethod extends Parcelable {
}
