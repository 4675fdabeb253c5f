/*
 * Collects the consumer details to override and holds them as flat strings for Gson, each written
 * under its @SerializedName key. Setters turn richer SDK types into those strings: an Address is
 * spread over five address fields, with its State reduced to its code, and an SDKLocalDate becomes
 * its toString text. Each setter writes only its own fields, so a caller sets only the values to
 * override and every field it never touches stays null.
 */
package com.taldavo.sdk.internal.entity.consumer;

import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.Address;
import com.taldavo.sdk.entity.SDKLocalDate;
import com.taldavo.sdk.entity.consumer.ConsumerDetailsOverride;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * <p>Object representing Consumer details to be overridden.</p>
 */
public class ConsumerDetailsOverrideImpl extends AbsParcelableEntity implements ConsumerDetailsOverride {

    /**
     * Parcelable creator built from the class object; Android looks up a public static CREATOR
     * field to rebuild instances from a Parcel.
     */
    public static final AbsParcelableEntity.ParcelableCreator<ConsumerDetailsOverrideImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(ConsumerDetailsOverrideImpl.class);

    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("middleName")
    @Expose
    private String middleName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("genderIdentityKey")
    @Expose
    private String genderIdentityKey;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Holds the date as text, not as an SDKLocalDate, so it serializes as a plain string.
     */
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("address1")
    @Expose
    private String address1;
    @SerializedName("address2")
    @Expose
    private String address2;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("zipCode")
    @Expose
    private String zipCode;
    @SerializedName("phone")
    @Expose
    private String phone;
    /**
     * Written under the JSON key mrnId, so the wire name differs from the field name.
     */
    @SerializedName("mrnId")
    @Expose
    private String consumerMrnId;

    /**
     * {@inheritDoc}
     */
    public void setAddress(@Nullable Address address) {
        // A null address is ignored rather than clearing the five address fields, so null passed
        // after a real address keeps the earlier values.
        if (address != null) {
            this.address1 = address.getAddress1();
            this.address2 = address.getAddress2();
            this.city = address.getCity();
            // Only the state's code is kept; a missing State stores null here while the other four
            // fields still copy.
            this.state = address.getState() != null ? address.getState().getCode() : null;
            this.zipCode = address.getZipCode();
        }
    }

    /**
     * {@inheritDoc}
     */
    public void setConsumerMrnId(@Nullable String consumerMrnId) {
        this.consumerMrnId = consumerMrnId;
    }

    /**
     * {@inheritDoc}
     */
    public void setDob(@Nullable SDKLocalDate dob) {
        // Unlike setAddress, null here clears any earlier date.
        this.dob = dob != null ? dob.toString() : null;
    }

    /**
     * {@inheritDoc}
     */
    public void setEmail(@Nullable String email) {
        this.email = email;
    }

    /**
     * {@inheritDoc}
     */
    public void setFirstName(@Nullable String firstName) {
        this.firstName = firstName;
    }

    /**
     * {@inheritDoc}
     */
    public void setGender(@Nullable String gender) {
        this.gender = gender;
    }

    /**
     * {@inheritDoc}
     */
    public void setGenderIdentity(@Nullable String genderIdentityKey) {
        this.genderIdentityKey = genderIdentityKey;
    }

    /**
     * {@inheritDoc}
     */
    public void setLastName(@Nullable String lastName) {
        this.lastName = lastName;
    }

    /**
     * {@inheritDoc}
     */
    public void setMiddleName(@Nullable String middleName) {
        this.middleName = middleName;
    }

    /**
     * {@inheritDoc}
     */
    public void setPhone(@Nullable String phone) {
        this.phone = phone;
    }
}
