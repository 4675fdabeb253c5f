package com.taldavo.sdk.internal.util;

import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.Address;
import com.taldavo.sdk.entity.SDKLaunchParams;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.taldavo.sdk.internal.entity.SDKLaunchParamsImpl;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * The SDK's validation utility: checks run before a call (each failing check throws), and field
 * validation that collects error codes by field name.
 */
public final class ValidationUtil {

    private static final String TAG = ValidationUtil.class.getName();

    /**
     * Runs the checks in order and throws IllegalArgumentException with the message of the first
     * one that fails.
     */
    public static void validate(@NonNull final ValueCheck<?>... checks) {
        for (final ValueCheck<?> check : checks) {
            if (!check.isValid()) {
                throw new IllegalArgumentException(check.getMessage());
            }
        }
    }

    /**
     * Collects the address's errors into errors. A missing address is an error only when required
     * (under key); a given one needs address1, city, state and zip code, a country when the
     * platform is multi-country, and a 5 or 5+4 digit zip code otherwise. The rules are the same
     * whether enrolling or updating.
     */
    public static void validateAddress(final boolean required, final boolean enrolling, @Nullable final Address address,
                                       final boolean multiCountry, @NonNull final Map<String, String> errors,
                                       @NonNull final String key) {
        if (address == null) {
            if (required) {
                errors.put(key, "FIELD_REQUIRED");
            }
            return;
        }
        if (!isPresent(address.getAddress1())) {
            errors.put("address1", "FIELD_REQUIRED");
        }
        if (!isPresent(address.getCity())) {
            errors.put("city", "FIELD_REQUIRED");
        }
        if (address.getState() == null) {
            errors.put("state", "FIELD_REQUIRED");
        }
        if (multiCountry && address.getCountry() == null) {
            errors.put("country", "FIELD_REQUIRED");
        }
        if (!isPresent(address.getZipCode())) {
            errors.put("zipCode", "FIELD_REQUIRED");
        } else if (!multiCountry && !address.getZipCode().matches("\\d{5}(-\\d{4})?")) {
            errors.put("zipCode", "FIELD_INVALID_FORMAT");
        }
    }

    public static void logValidationErrors(@NonNull final String method, @NonNull final Map<String, String> errors) {
        if (!errors.isEmpty()) {
            SdkLog.w(TAG, method + " validation failed: " + errors);
        }
    }

    /**
     * A locale that is set must be one of the supported ones (error under "preferredLocale").
     */
    public static void validateLocale(@Nullable final Locale locale, @NonNull final List<Locale> supportedLocales,
                                      @NonNull final Map<String, String> errors) {
        if (locale != null && !supportedLocales.contains(locale)) {
            errors.put("preferredLocale", "FIELD_INVALID_VALUE");
        }
    }

    public static boolean isValidEmail(@Nullable final String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * True for a value with something other than white space.
     */
    public static boolean isPresent(@Nullable final String value) {
        return value != null && !value.trim().isEmpty();
    }

    /**
     * A check on one value, run by {@link #validate}.
     */
    public abstract static class ValueCheck<T> {

        protected final T value;

        protected ValueCheck(final T value) {
            this.value = value;
        }

        public abstract boolean isValid();

        public abstract String getMessage();
    }

    /**
     * A named condition that must hold, e.g. ("sdk initialization", isInitialized()).
     */
    public static class Check extends ValueCheck<Boolean> {

        private final String name;

        public Check(final String name, final boolean ok) {
            super(ok);
            this.name = name;
        }

        @Override
        public boolean isValid() {
            return value;
        }

        @Override
        public String getMessage() {
            return name + " check failed";
        }
    }

    /**
     * The value (typically an auth header) must be a non-empty string.
     */
    public static class NonEmptyCheck extends ValueCheck<String> {

        public NonEmptyCheck(final String value) {
            super(value);
        }

        @Override
        public boolean isValid() {
            return !TextUtils.isEmpty(value);
        }

        @Override
        public String getMessage() {
            return "required value (authorization) is empty";
        }
    }

    /**
     * The value must be a valid http or https URL.
     */
    public static class UrlCheck extends ValueCheck<String> {

        public UrlCheck(final String url) {
            super(url);
        }

        @Override
        public boolean isValid() {
            return value != null && HttpUrl.parse(value) != null;
        }

        @Override
        public String getMessage() {
            return "invalid url: " + value;
        }
    }

    /**
     * The list must not be null.
     */
    public static class ListNotNullCheck extends ValueCheck<List<?>> {

        public ListNotNullCheck(final List<?> list) {
            super(list);
        }

        @Override
        public boolean isValid() {
            return value != null;
        }

        @Override
        public String getMessage() {
            return "list must not be null";
        }
    }

    /**
     * The entity must carry a link for the rel.
     */
    public static class LinkCheck extends ValueCheck<AbsSDKEntity> {

        private final String rel;

        public LinkCheck(final AbsSDKEntity entity, final String rel) {
            super(entity);
            this.rel = rel;
        }

        @Override
        public boolean isValid() {
            return value != null && value.getLink(rel) != null;
        }

        @Override
        public String getMessage() {
            return "no \"" + rel + "\" link on the entity";
        }
    }

    /**
     * The launch params must name an appointment; with nullable, no launch params at all passes.
     */
    public static class LaunchParamsCheck extends ValueCheck<SDKLaunchParams> {

        private final boolean nullable;

        public LaunchParamsCheck(final SDKLaunchParams launchParams, final boolean nullable) {
            super(launchParams);
            this.nullable = nullable;
        }

        @Override
        public boolean isValid() {
            return value == null ? nullable : !TextUtils.isEmpty(((SDKLaunchParamsImpl) value).getAppointmentId());
        }

        @Override
        public String getMessage() {
            return "launch params have no appointment id";
        }
    }
}
