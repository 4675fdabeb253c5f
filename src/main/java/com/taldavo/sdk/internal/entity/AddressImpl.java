package com.taldavo.sdk.internal.entity;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.Address;
import com.taldavo.sdk.entity.Country;
import com.taldavo.sdk.entity.State;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implementation of {@link Address}.
 */

public class AddressImpl extends AbsHashableEntity implements Address {

    /**
     * CREATOR is used to create new instances of the Address to be parceled.
     */
    public static final AbsParcelableEntity.ParcelableCreator<AddressImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(AddressImpl.class);

    /**
     * A key missing from the JSON leaves the field null.
     */
    @Expose
    @SerializedName("address1")
    private String address1 = null;
    @Expose
    @SerializedName("address2")
    private String address2 = null;
    @Expose
    @SerializedName("city")
    private String city = null;
    @Expose
    @SerializedName("state")
    private StateImpl state = null;
    @Expose
    @SerializedName("zipCode")
    private String zipCode = null;
    @Expose
    @SerializedName("country")
    private CountryImpl country = null;

    @Override
    protected Object[] getHashable() {
        return new Object[] {address1, address2, city, state, zipCode, country};
    }

    /**
     * Get address1
     *
     * @return address1
     */
    @Override
    public String getAddress1() {
        return address1;
    }

    /**
     * Set address1
     *
     * @param address1 the address1 to set.
     */
    public void setAddress1(@NonNull String address1) {
        this.address1 = address1;
    }

    /**
     * Get address2
     *
     * @return address2
     */
    @Override
    public String getAddress2() {
        return address2;
    }

    /**
     * Set address2
     *
     * @param address2 the address2 to set.
     */
    public void setAddress2(@NonNull String address2) {
        this.address2 = address2;
    }

    /**
     * Get city
     *
     * @return city
     */
    @Override
    public String getCity() {
        return city;
    }

    /**
     * Set city
     *
     * @param city the city to set.
     */
    public void setCity(@NonNull String city) {
        this.city = city;
    }

    /**
     * Get state
     *
     * @return state
     */
    @Override
    public State getState() {
        return state;
    }

    /**
     * Set state
     *
     * @param state the state to set.
     */
    public void setState(@NonNull State state) {
        // Only StateImpl is accepted; another State implementation throws ClassCastException.
        this.state = (StateImpl) state;
    }

    /**
     * Get zipCode
     *
     * @return zipCode
     */
    @Override
    public String getZipCode() {
        return zipCode;
    }

    /**
     * Set zipCode
     *
     * @param zipCode the zipCode to set.
     */
    public void setZipCode(@NonNull String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Get country
     * @return country
     */
    @Override
    public Country getCountry() {
        return country;
    }

    /**
     * Set country
     *
     * @param country the country to set.
     */
    public void setCountry(@NonNull Country country) {
        // Only CountryImpl is accepted; another Country implementation throws ClassCastException.
        this.country = (CountryImpl) country;
    }
}
