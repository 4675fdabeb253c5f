/*
 * Collects the card and billing details for a payment submission, together with the REST link
 * named "payment" that the request is sent to. Gson serializes the annotated fields as the request
 * body. The link has no @Expose and is held separately, taken from the consumer when the request
 * is built. Building the request from a visit takes the link from that visit's consumer and
 * records the visit's encrypted id as engagementId. The card month is stored zero-based, so the
 * setter subtracts one and the getter adds it back.
 */
package com.taldavo.sdk.internal.entity.billing;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.Address;
import com.taldavo.sdk.entity.billing.CreatePaymentRequest;
import com.taldavo.sdk.entity.consumer.Consumer;
import com.taldavo.sdk.entity.visit.Visit;
import com.taldavo.sdk.internal.entity.AbsIdEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.RestLink;
import com.taldavo.sdk.internal.entity.consumer.ConsumerImpl;
import com.taldavo.sdk.internal.entity.visit.VisitImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreatePaymentRequestImpl extends AbsParcelableEntity implements CreatePaymentRequest {

    /**
     * Used to rebuild the request from a Parcel through the shared AbsParcelableEntity creator.
     */
    public static final AbsParcelableEntity.ParcelableCreator<CreatePaymentRequestImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(CreatePaymentRequestImpl.class);

    @Expose
    @SerializedName("nameOnCard")
    private String nameOnCard;

    @Expose
    @SerializedName("creditCardNumber")
    private String creditCardNumber;

    @Expose
    @SerializedName("creditCardMonth")
    private int creditCardMonth;

    @Expose
    @SerializedName("creditCardYear")
    private int creditCardYear;

    @Expose
    @SerializedName("creditCardZip")
    private String creditCardZip;

    @Expose
    @SerializedName("creditCardSecCode")
    private String creditCardSecCode;

    @Expose
    @SerializedName("address1")
    private String address1;

    @Expose
    @SerializedName("address2")
    private String address2;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("country")
    private String countryCode;

    @Expose
    @SerializedName("engagementId")
    private String engagementId;

    /**
     * Not annotated for Gson, so it stays outside the JSON body; being final, it is fixed by
     * whichever constructor ran.
     */
    private final RestLink link;

    public CreatePaymentRequestImpl(Consumer consumer) {
        // The cast requires a ConsumerImpl; any other Consumer implementation throws
        // ClassCastException.
        link = ((ConsumerImpl) consumer).getLink("payment");
    }

    public CreatePaymentRequestImpl(Visit visit) {
        // The link comes from the visit's consumer, not from the visit itself, so both
        // constructors resolve the same "payment" link type.
        link = ((VisitImpl) visit).getVisitConsumer().getLink("payment");
        // Also fills engagementId, so a request built from a visit is tied to that visit without a
        // separate call.
        setVisit(visit);
    }

    public RestLink getPaymentLink() {
        return link;
    }

    @Override
    public String getAddress1() {
        return address1;
    }

    @Override
    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public int getCreditCardMonth() {
        // Undoes the shift made in setCreditCardMonth so callers see the month they passed in:
        // setCreditCardMonth(3) stores 2, and this returns 3.
        return creditCardMonth + 1;
    }

    @Override
    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    @Override
    public String getCreditCardSecCode() {
        return creditCardSecCode;
    }

    @Override
    public int getCreditCardYear() {
        return creditCardYear;
    }

    @Override
    public String getCreditCardZip() {
        return creditCardZip;
    }

    @Override
    public String getNameOnCard() {
        return nameOnCard;
    }

    public String getState() {
        return state;
    }

    /**
     * State and country codes are only overwritten when present, so earlier values survive an
     * address without them. The address's zip code replaces creditCardZip, so whichever of this
     * and setCreditCardZip runs last decides the zip.
     */
    public void setAddress(@NonNull Address address) {
        address1 = address.getAddress1();
        address2 = address.getAddress2();
        city = address.getCity();
        if (address.getState() != null) {
            state = address.getState().getCode();
        }
        if (address.getCountry() != null) {
            countryCode = address.getCountry().getCode();
        }
        creditCardZip = address.getZipCode();
    }

    public void setCreditCardMonth(int month) {
        // get the index-based month for the API.
        creditCardMonth = month - 1;
    }

    public void setCreditCardNumber(@NonNull String number) {
        creditCardNumber = number;
    }

    public void setCreditCardSecCode(@NonNull String secCode) {
        creditCardSecCode = secCode;
    }

    public void setCreditCardYear(int year) {
        creditCardYear = year;
    }

    public void setCreditCardZip(@NonNull String zip) {
        creditCardZip = zip;
    }

    public void setNameOnCard(@NonNull String name) {
        nameOnCard = name;
    }

    public void setVisit(Visit visit) {
        // A null visit leaves any existing engagementId untouched; a non-null visit must be an
        // AbsIdEntity or the cast throws.
        if (visit != null)
            engagementId = ((AbsIdEntity) visit).getId().getEncryptedId();
    }

}
