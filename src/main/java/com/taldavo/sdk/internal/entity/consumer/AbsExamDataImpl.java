/*
 * Base for exam-data entries, holding the id, type and date-time text read from JSON. getDateTime
 * returns the transient Date, which this class never derives from dateTimeText; it stays null
 * until a subclass assigns it.
 */
package com.taldavo.sdk.internal.entity.consumer;

import android.os.Parcelable;

import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public abstract class AbsExamDataImpl extends AbsParcelableEntity implements Parcelable {

    @Expose
    @SerializedName("id")
    protected String id;

    @Expose
    @SerializedName("dateTime")
    protected String dateTimeText;

    @Expose
    @SerializedName("type")
    protected String type;

    /**
     * Transient, so Gson ignores it; only dateTimeText round-trips.
     */
    protected transient Date dateTime;

    public Date getDateTime() {
        return dateTime;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
