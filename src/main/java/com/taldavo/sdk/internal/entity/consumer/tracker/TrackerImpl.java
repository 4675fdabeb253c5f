/*
 * Represents a dated tracker entry from a named source, holding the data points Gson fills from
 * the "data" key. The date is stored as epoch milliseconds and converted to a Date once, then
 * cached in a transient field that serialization skips.
 */
package com.taldavo.sdk.internal.entity.consumer.tracker;

import android.os.Parcelable;

import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class TrackerImpl extends AbsSDKEntity implements Parcelable {

    public static final AbsParcelableEntity.ParcelableCreator<TrackerImpl> CREATOR =
        new AbsParcelableEntity.ParcelableCreator<>(TrackerImpl.class);

    @Expose
    @SerializedName(value = "date")
    private long date;

    @Expose
    @SerializedName(value = "source")
    private String source;

    @Expose
    @SerializedName(value = "data")
    private List<TrackerDataPointImpl> data;

    private transient Date dateCache;

    @SuppressWarnings("unchecked")
    public List<Object> getData() { // NOSONAR - cast
        return (List) data;
    }

    public Date getDate() {
        // Built on first call and reused afterwards. A missing "date" key yields the epoch start.
        if (dateCache == null) {
            dateCache = new Date(date);
        }
        return dateCache;
    }

    public String getSource() {
        return source;
    }

}
