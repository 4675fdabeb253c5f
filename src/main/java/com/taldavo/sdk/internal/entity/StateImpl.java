package com.taldavo.sdk.internal.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.Country;
import com.taldavo.sdk.entity.State;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implementation of {@link State}.
 */
public class StateImpl extends AbsHashableEntity implements State {

    /**
     * CREATOR is used to create new instances of the State to be parceled.
     */
    public static final AbsParcelableEntity.ParcelableCreator<StateImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(StateImpl.class);

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Primitive, so a missing key reads as false.
     */
    @Expose
    @SerializedName("legalResidence")
    private boolean legalResidence;

    @Expose
    @SerializedName("country")
    private CountryImpl country;

    @Override
    protected Object[] getHashable() {
        // States are hashed by code alone. Name, legal residence and country do not count.
        return new Object[] {code};
    }

    /**
     * Get the code used to represent the State
     *
     * @return the code
     */
    @Override
    @NonNull
    public String getCode() {
        return code;
    }

    @Nullable
    public Country getCountry() {
        return country;
    }

    /**
     * Get the full name of the State
     *
     * @return the name
     */
    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isLegalResidence() {
        return legalResidence;
    }
}
