/*
 * Holds the initialization payload read from JSON: the system configuration and the reference
 * lists, each under the key in its @SerializedName. Every getter but getStates returns the stored
 * list itself, so changes a caller makes show in this object; getStates instead builds a fresh
 * list by flattening each country's states.
 */
package com.taldavo.sdk.internal.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taldavo.sdk.entity.State;
import com.taldavo.sdk.internal.entity.billing.CreditCardTypeImpl;
import com.taldavo.sdk.internal.entity.consumer.PlatformTypeImpl;
import com.taldavo.sdk.internal.entity.consumer.ReminderOptionImpl;
import com.taldavo.sdk.internal.entity.practice.PracticeSearchTypeImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * What the server hands the SDK at initialization: its configuration and the reference lists
 * (countries with their states, languages, credit card types, platform types, practice search
 * types, reminder options).
 */
public class InitializationImpl extends AbsParcelableEntity {

    public static final AbsParcelableEntity.ParcelableCreator<InitializationImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(InitializationImpl.class);

    @Expose
    @SerializedName("systemConfiguration")
    private SystemConfigurationImpl systemConfiguration;

    @Expose
    @SerializedName("countries")
    private List<CountryImpl> countries;

    @Expose
    @SerializedName("languages")
    private List<LanguageImpl> languages;

    @Expose
    @SerializedName("creditCardTypes")
    private List<CreditCardTypeImpl> creditCardTypes;

    @Expose
    @SerializedName("platformTypes")
    private List<PlatformTypeImpl> platformTypes;

    @Expose
    @SerializedName("practiceSearchTypes")
    private List<PracticeSearchTypeImpl> practiceSearchTypes;

    @Expose
    @SerializedName("reminderOptions")
    private List<ReminderOptionImpl> reminderOptions;

    public SystemConfigurationImpl getSystemConfiguration() {
        return systemConfiguration;
    }

    public List<CountryImpl> getCountries() {
        return countries;
    }

    /**
     * The states of every country, country by country.
     */
    public List<State> getStates() {
        // A new list on each call, so callers may change it without touching the countries.
        final List<State> states = new ArrayList<>();
        // Keeps country order and each country's state order: countries with 2 and 3 states give 5
        // states, the first country's 2 first. Nothing is dropped as a duplicate.
        for (final CountryImpl country : countries) {
            // A null countries list or a country with null states makes this throw a
            // NullPointerException, so both must be present before calling.
            states.addAll(country.getStates());
        }
        return states;
    }

    public List<LanguageImpl> getLanguages() {
        return languages;
    }

    public List<CreditCardTypeImpl> getCreditCardTypes() {
        return creditCardTypes;
    }

    public List<PlatformTypeImpl> getPlatformTypes() {
        return platformTypes;
    }

    public List<PracticeSearchTypeImpl> getPracticeSearchTypes() {
        return practiceSearchTypes;
    }

    public List<ReminderOptionImpl> getReminderOptions() {
        return reminderOptions;
    }
}
