/*
 * Holds the referral details of a post-visit follow-up item: facility name, provider name, phone
 * and address. Gson fills them from the JSON keys on each field, and they are exposed read-only.
 * Equality and hashing come from AbsHashableEntity through getHashable, so two instances holding
 * the same four values compare equal.
 */
package com.taldavo.sdk.internal.entity.visit;

import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.Address;
import com.taldavo.sdk.entity.visit.PostVisitFollowUpItemReferralDetails;
import com.taldavo.sdk.internal.entity.AbsHashableEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AddressImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Real implementation of a {@link PostVisitFollowUpItemReferralDetails}.
 */
public class PostVisitFollowUpItemReferralDetailsImpl extends AbsHashableEntity implements PostVisitFollowUpItemReferralDetails {
    /**
     * Parcelable factory built from the class object by the shared ParcelableCreator, since
     * Android looks up a static CREATOR field to rebuild the object from a Parcel.
     */
    public static final AbsParcelableEntity.ParcelableCreator<PostVisitFollowUpItemReferralDetailsImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(PostVisitFollowUpItemReferralDetailsImpl.class);

    @Expose
    @SerializedName("facilityName")
    private String facilityName;

    @Expose
    @SerializedName("providerName")
    private String providerName;

    @Expose
    @SerializedName("phone")
    private String phone;

    @Expose
    @SerializedName("address")
    private AddressImpl address;

    @Override
    @Nullable
    public Address getAddress() {
        // Delegates to getAddressImpl, so the interface getter and the typed internal getter
        // return the same AddressImpl instance; the result is null when the JSON had no address.
        return getAddressImpl();
    }

    @Override
    @Nullable
    public String getFacilityName() {
        return facilityName;
    }

    @Override
    protected Object[] getHashable() {
        // Only the values listed here feed equality and the hash code, in this fixed order, so a
        // new field counts toward equality only once it is added here.
        return new Object[]{
                facilityName,
                providerName,
                phone,
                address
        };
    }

    @Nullable
    @Override
    public String getPhone() {
        return phone;
    }

    @Nullable
    @Override
    public String getProviderName() {
        return providerName;
    }

    @Nullable
    public AddressImpl getAddressImpl() {
        return address;
    }
}
