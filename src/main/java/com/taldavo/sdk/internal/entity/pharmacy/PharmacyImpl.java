/*
 * Maps a pharmacy record from JSON onto the Pharmacy interface through Gson field names, exposing
 * contact details, an address, coordinates and a distance as plain getters. Two getters derive
 * their result. getId prefers the id carried in the JSON body over the one held by AbsIdEntity.
 * isActive treats the pharmacy as active unless a delete date is present.
 */
package com.taldavo.sdk.internal.entity.pharmacy;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.Address;
import com.taldavo.sdk.entity.pharmacy.Pharmacy;
import com.taldavo.sdk.internal.entity.AbsIdEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AddressImpl;
import com.taldavo.sdk.internal.entity.Id;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PharmacyImpl extends AbsIdEntity implements Pharmacy {

    public static final AbsParcelableEntity.ParcelableCreator<PharmacyImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(PharmacyImpl.class);

    /**
     * Filled only when the JSON holds an "idJson" value; when the key is absent it stays null and
     * getId falls back to the base class id.
     */
    @Expose
    @SerializedName("idJson")
    private Id idJson;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("phone")
    private String phone;

    @Expose
    @SerializedName("formattedPhone")
    private String formattedPhone;

    @Expose
    @SerializedName("fax")
    private String fax;

    @Expose
    @SerializedName("formattedFax")
    private String formattedFax;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("address")
    private AddressImpl address;

    /**
     * A primitive float, so a missing key leaves it at 0 rather than null; the same holds for
     * latitude and distance.
     */
    @Expose
    @SerializedName("longitude")
    private float longitude;

    @Expose
    @SerializedName("latitude")
    private float latitude;

    /**
     * Kept as raw text; isActive uses only whether it is empty.
     */
    @Expose
    @SerializedName("deleteDate")
    private String deleteDate;

    @Expose
    @SerializedName("distance")
    private double distance;

    @Override
    public Address getAddress() {
        return address;
    }

    @Override
    public double getDistance() {
        return distance;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    @Nullable
    public String getFax() {
        return fax;
    }

    @Override
    public String getFormattedFax() {
        return formattedFax;
    }

    @Override
    public String getFormattedPhone() {
        return formattedPhone;
    }

    @Override
    public Id getId() {
        // With idJson null the result is super.getId(); with idJson set, that value wins even when
        // the base id is also set.
        return idJson != null ? idJson : super.getId();
    }

    @Override
    public float getLatitude() {
        return latitude;
    }

    @Override
    public float getLongitude() {
        return longitude;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    @NonNull
    public String getType() {
        return type;
    }

    @Override
    public boolean isActive() {
        // TextUtils.isEmpty counts both null and "" as empty, so a record with no deleteDate key,
        // or with "deleteDate": "", is active. Any other text, whatever its format, makes the
        // pharmacy inactive.
        return TextUtils.isEmpty(deleteDate);
    }
}
