/*
 * Extends the practice summary of PracticeInfoImpl with fuller practice detail read from JSON. The
 * extra fields cover the source id, address and phone numbers, opening hours, a welcome message,
 * switches for on-demand and scheduled visits, payment requirement text and a rank. Naming, logos,
 * modalities and image lookup are inherited unchanged, and every method here only returns its
 * field.
 */
package com.taldavo.sdk.internal.entity.practice;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.Address;
import com.taldavo.sdk.entity.practice.Practice;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AddressImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PracticeImpl extends PracticeInfoImpl implements Practice {

    /**
     * Declared again on this class so that unparcelling builds a PracticeImpl with these extra
     * fields rather than the parent's PracticeInfoImpl; Android finds it by the name CREATOR on
     * the concrete class.
     */
    public static final AbsParcelableEntity.ParcelableCreator<PracticeImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(PracticeImpl.class);

    @Expose
    @SerializedName("sourceId")
    private String sourceId;

    @Expose
    @SerializedName("hasOnDemandSpecialties")
    private boolean hasOnDemandSpecialties;

    @Expose
    @SerializedName("address")
    private AddressImpl address;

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
    @SerializedName("hours")
    private String hours;

    @Expose
    @SerializedName("welcomeMessage")
    private String welcomeMessage;

    /**
     * These switches and rank are primitives, so keys absent from the JSON read as false and 0.
     */
    @Expose
    @SerializedName("showAvailableNow")
    private boolean showAvailableNow;

    @Expose
    @SerializedName("showScheduling")
    private boolean showScheduling;

    /**
     * The explanatory text comes from a separate key, so it can be null even when this flag is
     * true.
     */
    @Expose
    @SerializedName("paymentRequiredForScheduledVisits")
    private boolean paymentRequiredForScheduledVisits;

    @Expose
    @SerializedName("paymentRequiredForScheduledVisitsText")
    private String paymentRequiredForScheduledVisitsText;

    @Expose
    @SerializedName("rank")
    private int rank;

    @Override
    public Address getAddress() {
        return address;
    }

    @Override
    public String getFax() {
        return fax;
    }

    @Override
    public String getFormattedPhone() {
        return formattedPhone;
    }

    @Override
    public String getHours() {
        return hours;
    }

    @Override
    public String getPaymentRequiredForScheduledVisitsText() {
        return paymentRequiredForScheduledVisitsText;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public int getRank() {
        return rank;
    }

    /**
     * Returns the field as parsed, so the non-null promise rests on the JSON carrying "sourceId".
     */
    @Override
    @NonNull
    public String getSourceId() {
        return sourceId;
    }

    @Override
    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    @Override
    public boolean hasOnDemandSpecialties() {
        return hasOnDemandSpecialties;
    }

    @Override
    public boolean isPaymentRequiredForScheduledVisits() {
        return paymentRequiredForScheduledVisits;
    }

    @Override
    public boolean isShowAvailableNow() {
        return showAvailableNow;
    }

    @Override
    public boolean isShowScheduling() {
        return showScheduling;
    }

}
