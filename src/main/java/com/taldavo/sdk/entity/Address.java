package com.taldavo.sdk.entity;

import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * Describes methods applicable to a physical address.
 */
public interface Address extends Parcelable {

    /**
     * Returns the address line 1.
     *
     * @return the address line 1 or {@code null} if address line 1 is not specified.
     */
    @Nullable
    String getAddress1();

    /**
     * Returns the address line 2 (for apartment number or suite, for example).
     *
     * @return the address line 2 or {@code null} if address line 2 is not specified.
     */
    @Nullable
    String getAddress2();

    /**
     * Returns the city.
     *
     * @return the city or {@code null} if city is not specified.
     */
    @Nullable
    String getCity();

    /**
     * Returns the state/province.
     *
     * @return the state or {@code null} if state is not specified.
     */
    @Nullable
    State getState();

    /**
     * Returns the zip/postal code.
     *
     * @return the zip or {@code null} if zip is not specified.
     */
    @Nullable
    String getZipCode();

    /**
     * Returns the country.
     *
     * @return the country or {@code null} if country is not specified.
     */
    @Nullable
    Country getCountry();

}
