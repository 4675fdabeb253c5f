/*
 * Holds the consumer profile values sent in an update request, adding contact, password, current
 * location, address, locale, time zone, MRN and SDK keys to the name, birth date and gender values
 * kept by BaseConsumerUpdateImpl. Address, State and Country objects are kept in transient fields
 * for the getters, while only their codes are copied into the exposed strings. FIELD_MAP turns
 * field names into the dotted server paths that the base class's isEditable compares with the
 * restricted set. The full constructor copies the middle name from an existing consumer and always
 * takes the client key from the SDK.
 */
package com.taldavo.sdk.internal.entity.consumer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.Address;
import com.taldavo.sdk.entity.Country;
import com.taldavo.sdk.entity.State;
import com.taldavo.sdk.entity.consumer.AbsConsumerUpdate;
import com.taldavo.sdk.entity.consumer.Consumer;
import com.taldavo.sdk.internal.AWSDKImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public abstract class AbsConsumerUpdateImpl extends BaseConsumerUpdateImpl implements AbsConsumerUpdate {

    /**
     * Keyed by the field names passed to isEditable; the values are compared against
     * restrictedFields.
     */
    private static final Map<String, String> FIELD_MAP;

    @Expose
    @SerializedName("sdkUserAuthKey")
    private String consumerAuthKey;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("password")
    private String password;

    @Expose
    @SerializedName("currentLocationState")
    private String currentLocationState;

    @Expose
    @SerializedName("currentLocationCountry")
    private String currentLocationCountry;

    @Expose
    @SerializedName("phoneNumber")
    private String phone;

    @Expose
    @SerializedName("patientMrnId")
    private String patientMrnId;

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
    @SerializedName("zipCode")
    private String zipCode;

    @Expose
    @SerializedName("addressState")
    private String addressState;

    @Expose
    @SerializedName("addressCountry")
    private String addressCountry;

    @SerializedName("preferredLocale")
    private Locale preferredLocale;

    @Expose
    @SerializedName("timeZone")
    private String timeZone;

    @Expose
    @SerializedName("middleInitial")
    private String middleInitial;

    @Expose
    @SerializedName("sdkApiKey")
    private String sdkApiKey;

    /**
     * Gson skips transient fields, so these objects only back the getters while their codes travel
     * in the string fields above.
     */
    private transient Address address;
    private transient State legalResidence;
    private transient Country legalResidenceCountry;

    static {
        Map<String, String> map = new HashMap<>();

        map.put("email", "details.emailAddress");
        map.put("phone", "details.phoneNumber");
        map.put("middleInitial", "details.middleInitial");
        map.put("middleName", "details.middleName");
        map.put("firstName", "details.firstName");
        map.put("lastName", "details.lastName");
        map.put("gender", "details.gender");
        map.put("dob", "details.birthDate");
        map.put("address1", "details.primaryAddress.address1");
        map.put("address2", "details.primaryAddress.address2");
        map.put("city", "details.primaryAddress.city");
        map.put("state", "details.primaryAddress.state");
        map.put("zipCode", "details.primaryAddress.zipCode");

        // Replaces the earlier "gender" entry, so "gender" resolves to "genderIdentity" and the
        // "details.gender" path is reached through "biologicalSex".
        map.put("gender", "genderIdentity");
        map.put("biologicalSex", "details.gender");

        // Wrapped so the shared static map cannot be changed through getFieldMap.
        FIELD_MAP = Collections.unmodifiableMap(map);
    }

    public AbsConsumerUpdateImpl() {
        super();
    }

    public AbsConsumerUpdateImpl(AWSDKImpl restSdk) {
        // With no consumer and no restricted fields, isEditable reports every field as editable.
        this(null, null, restSdk);
    }

    public AbsConsumerUpdateImpl(@Nullable Consumer consumer, @Nullable Set<String> restrictedFields, @NonNull AWSDKImpl restSdk) {
        super(consumer, restrictedFields);
        if (consumer != null) {
            // middleInitial holds the whole middle name; getMiddleInitial trims it when read.
            middleInitial = consumer.getMiddleName();
        }
        // Taken on every path through this constructor, so restSdk must not be null.
        sdkApiKey = restSdk.getClientKey();
    }

    @Override
    protected Map<String, String> getFieldMap() {
        return FIELD_MAP;
    }

    @Override
    public Address getAddress() {
        return address;
    }

    @Override
    public String getConsumerAuthKey() {
        return consumerAuthKey;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public State getLegalResidence() {
        return legalResidence;
    }

    public Country getLegalResidenceCountry() {
        return legalResidenceCountry;
    }

    @Nullable
    @Override
    public String getMiddleInitial() {
        // Derives the initial from the stored middle name, for example "Lee" gives "L"; a null or
        // empty name gives null.
        return (middleInitial != null && middleInitial.length() > 0) ? middleInitial.substring(0, 1) : null;
    }

    @Nullable
    @Override
    public String getMiddleName() {
        return middleInitial;
    }

    @Override
    public String getPassword() {
        return password;
    }

    public String getPatientMrnId() {
        return patientMrnId;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public Locale getPreferredLocale() {
        return preferredLocale;
    }

    public TimeZone getTimeZone() {
        // Rebuilds the zone from its stored ID each call; per TimeZone.getTimeZone, an
        // unrecognised ID yields GMT rather than null.
        return timeZone != null ? TimeZone.getTimeZone(timeZone) : null;
    }

    /**
     * Keeps the Address for getAddress and copies its parts into the exposed fields. The state and
     * country codes are only replaced when present, so a previous code stays if the new address
     * lacks one.
     */
    public void setAddress(@NonNull Address address) {
        this.address = address;

        address1 = address.getAddress1();
        address2 = address.getAddress2();
        city = address.getCity();
        if (address.getState() != null) {
            addressState = address.getState().getCode();
        }
        if (address.getCountry() != null) {
            addressCountry = address.getCountry().getCode();
        }
        zipCode = address.getZipCode();
    }

    public void setConsumerAuthKey(@NonNull String consumerAuthKey) {
        this.consumerAuthKey = consumerAuthKey;
    }

    public void setEmail(@NonNull String email) {
        this.email = email;
    }

    public void setLegalResidence(@Nullable State legalResidence) {
        this.legalResidence = legalResidence;

        // Clearing with null empties the transient State but leaves the last currentLocationState
        // code in place.
        if (legalResidence != null) {
            currentLocationState = legalResidence.getCode();
        }
    }

    public void setLegalResidenceCountry(@NonNull Country country) {
        this.legalResidenceCountry = country;

        currentLocationCountry = country.getCode();
    }

    @Override
    public void setMiddleInitial(@NonNull String middleInitial) {
        // Both middle setters write the same field, so an initial set here is also returned by
        // getMiddleName.
        setMiddleName(middleInitial);
    }

    @Override
    public void setMiddleName(@NonNull String middleName) {
        middleInitial = middleName;
    }

    public void setPassword(@NonNull String password) {
        this.password = password;
    }

    public void setPatientMrnId(@NonNull String patientMrnId) {
        this.patientMrnId = patientMrnId;
    }

    public void setPhone(@NonNull String phone) {
        this.phone = phone;
    }

    public void setPreferredLocale(Locale preferredLocale) {
        this.preferredLocale = preferredLocale;
    }

    public void setTimeZone(@NonNull TimeZone timeZone) {
        // Only the zone ID, such as "America/New_York", is kept, since that string is what gets
        // serialized.
        this.timeZone = timeZone.getID();
    }
}
