/*
 * Describes one credit card type as the server sends it: its key, display name, a regex for card
 * numbers and the CVV length. Equality and hashing come from AbsHashableEntity through
 * getHashable, which lists only the type key, so two instances with the same key but different
 * names or regexes compare equal.
 */
package com.taldavo.sdk.internal.entity.billing;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taldavo.sdk.entity.billing.CreditCardType;
import com.taldavo.sdk.internal.entity.AbsHashableEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;

/**
 * Implementation of {@link CreditCardType}. Types are equal when their keys are.
 */
public class CreditCardTypeImpl extends AbsHashableEntity implements CreditCardType {

    public static final AbsParcelableEntity.ParcelableCreator<CreditCardTypeImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(CreditCardTypeImpl.class);

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("regex")
    private String regex;

    /**
     * A primitive int, so a response without cvvLength leaves it at 0.
     */
    @Expose
    @SerializedName("cvvLength")
    private int cvvLength;

    @Override
    protected Object[] getHashable() {
        return new Object[] {type};
    }

    @NonNull
    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getName() {
        return name;
    }

    @NonNull
    @Override
    public String getRegex() {
        return regex;
    }

    @Override
    public int getCvvLength() {
        return cvvLength;
    }
}
