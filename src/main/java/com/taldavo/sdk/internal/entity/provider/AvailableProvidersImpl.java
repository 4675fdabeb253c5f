/*
 * Groups the available providers returned for one date, read from JSON by Gson and passable in a
 * Parcel through its CREATOR. The date is kept as a string and parsed again on every call to
 * getDate.
 */
package com.taldavo.sdk.internal.entity.provider;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.taldavo.sdk.internal.util.DateFormatter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * A container class for a list of {@link AvailableProviderImpl}s for a date.
 */
public class AvailableProvidersImpl extends AbsSDKEntity implements Parcelable {

    @Expose
    @SerializedName("futureAvailableProviders")
    private List<AvailableProviderImpl> providers;

    @Expose
    @SerializedName("date")
    private String date;

    public List<Object> getAvailableProviders() {
        // The raw cast hands back the stored list itself as List<Object>, with no copy, so edits
        // by a caller change this container.
        return (List) providers;
    }

    @NonNull
    public Date getDate() {
        return DateFormatter.parseDate(date);
    }

    public static final AbsParcelableEntity.ParcelableCreator<AvailableProvidersImpl> CREATOR = new
        AbsParcelableEntity.ParcelableCreator<>(AvailableProvidersImpl.class);

}
