/*
 * Holds a title, suggestion text, description and a value, each parsed by Gson from JSON and
 * exposed through getters only. CREATOR restores an instance from a Parcel by parsing its single
 * string with Gson.
 */
package com.taldavo.sdk.internal.entity;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.SDKResponseSuggestion;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implementation of {@link SDKResponseSuggestion}.
 */
public class SDKResponseSuggestionImpl extends AbsHashableEntity implements SDKResponseSuggestion {

    /**
     * The instance that handles parceling of the entity.
     */
    public static final AbsParcelableEntity.ParcelableCreator<SDKResponseSuggestionImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(SDKResponseSuggestionImpl.class);

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("suggestion")
    private String suggestion;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * The Java name differs from the JSON key "value"; SDKErrorImpl.toString prints it in
     * parentheses after the title and suggestion.
     */
    @Expose
    @SerializedName("value")
    private String sdkSuggestion;

    /**
     * All four strings take part, so suggestions differing in any one of them give different
     * arrays.
     */
    @Override
    protected Object[] getHashable() {
        return new Object[] {sdkSuggestion, title, description, suggestion};
    }

    /**
     * Like the other getters, this returns null when the JSON lacked the key.
     */
    @NonNull
    public String getDescription() {
        return description;
    }

    @NonNull
    public String getSDKSuggestion() {
        return sdkSuggestion;
    }

    @NonNull
    public String getSuggestion() {
        return suggestion;
    }

    @NonNull
    public String getTitle() {
        return title;
    }
}
