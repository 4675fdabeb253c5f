/*
 * Holds a country's code, name and states as the server sends them. Only code feeds getHashable,
 * so a country equals any other CountryImpl with the same code, whatever its name or states.
 */
package com.taldavo.sdk.internal.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taldavo.sdk.entity.Country;
import com.taldavo.sdk.entity.State;

import java.util.List;

/**
 * Implementation of {@link Country}. Countries are equal when their codes are.
 */
public class CountryImpl extends AbsHashableEntity implements Country {

    public static final AbsParcelableEntity.ParcelableCreator<CountryImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(CountryImpl.class);

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Declared with the concrete StateImpl type; getStates returns this same list rather than a
     * copy, and null when the JSON had no states.
     */
    @Expose
    @SerializedName("states")
    private List<StateImpl> states;

    @Override
    protected Object[] getHashable() {
        return new Object[] {code};
    }

    @NonNull
    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getName() {
        return name;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public List<State> getStates() {
        // The stored list itself, typed as the interface through the raw type.
        return (List<State>) (List) states;
    }
}
