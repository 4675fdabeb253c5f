package com.taldavo.sdk.entity.billing;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.NamedSDKEntity;

/**
 * A credit card type the platform accepts, with what a card number and security code of that
 * type look like.
 */
public interface CreditCardType extends NamedSDKEntity, Parcelable {

    /**
     * Returns the type key, for example "VISA".
     */
    @NonNull
    String getType();

    /**
     * Returns the regular expression a card number of this type matches.
     */
    @NonNull
    String getRegex();

    /**
     * Returns the number of digits of the card's security code.
     */
    int getCvvLength();
}
