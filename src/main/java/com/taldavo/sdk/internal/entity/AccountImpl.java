/*
 * Holds an account's names as filled from the JSON keys given by each @SerializedName, with the id
 * kept in AbsIdEntity. Equality and hash come from the id alone, so two accounts whose ids share
 * an encryptedId are equal even when their names differ.
 */
package com.taldavo.sdk.internal.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taldavo.sdk.entity.Account;

/**
 * Implementation of {@link Account}: the names of a person with an account (a consumer or a
 * provider), identified by id.
 */
public class AccountImpl extends AbsIdEntity implements Account {

    /**
     * Creator that Android looks up by the name CREATOR to rebuild this class from a Parcel.
     */
    public static final AbsParcelableEntity.ParcelableCreator<AccountImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(AccountImpl.class);

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("middleInitial")
    private String middleInitial;

    @Expose
    @SerializedName("middleName")
    private String middleName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    /**
     * The full name as the server sends it; it is not built here from the other name parts.
     */
    @Expose
    @SerializedName("fullName")
    private String fullName;

    @NonNull
    @Override
    public String getFirstName() {
        return firstName;
    }

    @NonNull
    @Override
    public String getLastName() {
        return lastName;
    }

    @NonNull
    @Override
    public String getFullName() {
        return fullName;
    }

    @Nullable
    @Override
    public String getMiddleInitial() {
        return middleInitial;
    }

    @Nullable
    @Override
    public String getMiddleName() {
        return middleName;
    }
}
