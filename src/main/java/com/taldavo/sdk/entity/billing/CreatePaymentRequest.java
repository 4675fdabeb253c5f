package com.taldavo.sdk.entity.billing;

import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * Object representing a request to create a payment for a visit
 */
public interface CreatePaymentRequest extends Parcelable {
    /**
     * Retrieves the first address line for the payment
     *
     * @return the address line
     */
    @Nullable
    String getAddress1();

    /**
     * Retrieves the second address line for the payment
     *
     * @return the address line
     */
    @Nullable
    String getAddress2();

    /**
     * The credit card month
     *
     * @return month
     */
    int getCreditCardMonth();

    /**
     * The credit card number
     *
     * @return number
     */
    @Nullable
    String getCreditCardNumber();

    /**
     * The credit card security code
     *
     * @return the code
     */
    @Nullable
    String getCreditCardSecCode();

    /**
     * The credit card year
     *
     * @return year
     */
    int getCreditCardYear();

    /**
     * The credit card zip code
     *
     * @return zip code
     */
    @Nullable
    String getCreditCardZip();

    /**
     * The name on the credit card
     *
     * @return name
     */
    @Nullable
    String getNameOnCard();
}
