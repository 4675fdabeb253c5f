/*
 * Shared base for consumer update requests. It holds the first and last name, birth date, gender,
 * identity key, SDK user id, source id and brandings, optionally prefilled from an existing
 * consumer. Subclasses supply the name-to-path map through getFieldMap, and isEditable uses it
 * with restrictedFields to decide whether a field may change. The birth date is kept as a
 * transient SDKLocalDate, and its string form is what gets exposed.
 */
package com.taldavo.sdk.internal.entity.consumer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.SDKLocalDate;
import com.taldavo.sdk.entity.consumer.BaseConsumerUpdate;
import com.taldavo.sdk.entity.consumer.Consumer;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseConsumerUpdateImpl extends AbsSDKEntity implements BaseConsumerUpdate {

    @Expose
    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("dob")
    private String dobText;

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("sdkUserId")
    private String sdkUserId;

    @Expose
    @SerializedName("sourceId")
    private String sourceId;

    @Expose
    @SerializedName("genderIdentityKey")
    private String genderIdentityKey;

    @Expose
    @SerializedName("brandings")
    private ArrayList<String> brandings;

    @SuppressWarnings("WeakerAccess")
    protected Consumer consumer;
    private transient SDKLocalDate dob;
    /**
     * Server field paths that cannot be edited; null means nothing is restricted.
     */
    Set<String> restrictedFields;

    @SuppressWarnings("WeakerAccess")
    protected BaseConsumerUpdateImpl() {
    }

    @SuppressWarnings("WeakerAccess")
    protected BaseConsumerUpdateImpl(@Nullable Consumer consumer, @Nullable Set<String> restrictedFields) {
        this.consumer = consumer;
        if (consumer != null) {
            firstName = consumer.getFirstName();
            lastName = consumer.getLastName();
            // Copies the consumer's list so later addBranding calls do not alter the consumer's
            // own brandings.
            brandings = consumer.getBrandings() != null ? new ArrayList<>(consumer.getBrandings()) : null;
        }
        this.restrictedFields = restrictedFields;
    }

    protected abstract Map<String, String> getFieldMap();

    @Override
    @Nullable
    public abstract String getMiddleInitial();

    @Override
    @Nullable
    public abstract String getMiddleName();

    /**
     * Returns null for any name missing from the subclass map, and isEditable treats that as
     * editable.
     */
    protected String getMappedField(final String fieldName) {
        return getFieldMap().get(fieldName);
    }

    public void addBranding(@NonNull String brandingName) {
        // Creates the list on first use and stores it before adding. The cast holds because the
        // value is either the existing ArrayList field or a new ArrayList.
        List<String> brandings = this.brandings != null ? this.brandings : new ArrayList<>();
        this.brandings = (ArrayList<String>) brandings;
        brandings.add(brandingName);
    }

    public void addBrandings(@NonNull List<String> brandings) {
        List<String> regBrandings = this.brandings != null ? this.brandings : new ArrayList<>();
        this.brandings = (ArrayList<String>) regBrandings;
        // Appends in order and keeps duplicates; nothing is de-duplicated against the existing
        // entries.
        regBrandings.addAll(brandings);
    }

    public List getBrandings() {
        return brandings;
    }

    public Consumer getConsumer() {
        return consumer;
    }

    @Nullable
    @Override
    public SDKLocalDate getDob() {
        return dob;
    }

    @Nullable
    @Override
    public String getFirstName() {
        return firstName;
    }

    @Nullable
    @Override
    public String getGender() {
        return gender;
    }

    @Nullable
    @Override
    public String getGenderIdentityKey() {
        return genderIdentityKey;
    }

    @Nullable
    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public boolean isEditable(@NonNull final String name) {
        boolean result = true;

        // Restrictions apply only to consumers of type "HP"; every other case returns true. For
        // example, with the email mapping and restrictedFields {"details.emailAddress"},
        // isEditable("email") returns false, while an unmapped name returns true.
        if (consumer != null && "HP".equals(consumer.getConsumerType())) {
            final String mappedField = getMappedField(name);
            if (mappedField != null && restrictedFields != null) result = !restrictedFields.contains(mappedField);
        }

        return result;
    }

    public void setBrandings(@Nullable List<String> brandings) {
        // Copies the given list so the caller's later changes do not reach the request.
        this.brandings = brandings != null ? new ArrayList<>(brandings) : null;
    }

    public void setDob(@Nullable SDKLocalDate date) {
        dob = date;
        // Keeps the date and its string form in step, so clearing with null also clears the
        // exposed text.
        dobText = date != null ? date.toString() : null;
    }

    public void setFirstName(@Nullable String firstName) {
        this.firstName = firstName;
    }

    public void setGender(@NonNull String gender) {
        this.gender = gender;
    }

    public void setGenderIdentityKey(@Nullable String genderKey) {
        genderIdentityKey = genderKey;
    }

    public void setLastName(@Nullable String lastName) {
        this.lastName = lastName;
    }

    public abstract void setMiddleInitial(@NonNull String middleInitial);

    public abstract void setMiddleName(@NonNull String middleName);

    public void setSdkUserId(@NonNull String sdkUserId) {
        this.sdkUserId = sdkUserId;
    }

    public void setSourceId(@NonNull String sourceId) {
        this.sourceId = sourceId;
    }
}
