/*
 * Read-only view of a stored payment method as Gson deserializes it from JSON: card type, last
 * digits, expiry month and year, the expired flag, and the billing name and address, with its id
 * handled by AbsIdEntity. There are no setters, so values come only from deserialization or from
 * the Parcel through CREATOR.
 */
package com.taldavo.sdk.internal.entity.billing;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.taldavo.sdk.entity.Address;
import com.taldavo.sdk.entity.billing.PaymentMethod;
import com.taldavo.sdk.internal.entity.AbsIdEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AddressImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentMethodImpl extends AbsIdEntity implements PaymentMethod {

    public static final AbsParcelableEntity.ParcelableCreator<PaymentMethodImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(PaymentMethodImpl.class);

    @Expose
    @SerializedName("type")
    @VisibleForTesting
    String type;

    @Expose
    @SerializedName("lastDigits")
    private String lastDigits;

    @Expose
    @SerializedName("expired")
    private boolean expired;

    @Expose
    @SerializedName("expirationMonth")
    private int expirationMonth;

    @Expose
    @SerializedName("expirationYear")
    private int expirationYear;

    @Expose
    @SerializedName("billingName")
    private String billingName;

    @Expose
    @SerializedName("billingAddress")
    private AddressImpl billingAddress;

    @NonNull
    public Address getBillingAddress() {
        // The field is an AddressImpl so Gson can build a concrete object; it is returned through
        // the Address interface.
        return billingAddress;
    }

    @NonNull
    public String getBillingName() {
        return billingName;
    }

    @NonNull
    public int getExpirationMonth() {
        return expirationMonth;
    }

    @NonNull
    public int getExpirationYear() {
        return expirationYear;
    }

    @NonNull
    public String getLastDigits() {
        return lastDigits;
    }

    @NonNull
    public String getType() {
        return type;
    }

    /**
     * Returns the server-supplied flag as received; it is not recomputed from expirationMonth or
     * expirationYear.
     */
    public boolean isExpired() {
        return expired;
    }

}
