/*
 * Extends the error entity with a list of password errors read from the JSON key "passwordErrors".
 * fromSDKError copies each field of an existing error into a new instance that has an empty list,
 * and toString appends the password errors after the base text.
 */
package com.taldavo.sdk.internal.entity;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.SDKError;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of {@link SDKError} that also carries password errors.
 */
public class SDKPasswordErrorImpl extends SDKErrorImpl implements SDKError {

    /**
     * The instance that handles parceling of the entity.
     */
    public static final AbsParcelableEntity.ParcelableCreator<SDKPasswordErrorImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(SDKPasswordErrorImpl.class);

    @Expose
    @SerializedName("passwordErrors")
    private List<String> passwordErrors;

    /**
     * Creates an SDKPasswordError from an SDKError.
     *
     * @param errorTemplate the SDKError to base on
     * @return an SDKPasswordError with an empty list of password errors
     */
    public static SDKPasswordErrorImpl fromSDKError(SDKError errorTemplate) {
        SDKPasswordErrorImpl passwordError = new SDKPasswordErrorImpl();
        // The template must be an SDKErrorImpl, since the suggestion is read through that cast;
        // any other SDKError throws ClassCastException.
        passwordError.setSDKResponseSuggestion(
                (SDKResponseSuggestionImpl) ((SDKErrorImpl) errorTemplate).getSDKResponseSuggestion());
        passwordError.setCsrPhoneNumber(errorTemplate.getCsrPhoneNumber());
        passwordError.setHttpResponseCode(errorTemplate.getHttpResponseCode());
        passwordError.setMessage(errorTemplate.getMessage());
        passwordError.setSDKErrorReason(errorTemplate.getSDKErrorReason());
        // Set to an empty list rather than left null, so getPasswordErrors on a copied error
        // returns a list callers can add to.
        passwordError.passwordErrors = new ArrayList<>();
        return passwordError;
    }

    @Override
    protected Object[] getHashable() {
        // Repeats the base class's five values and adds passwordErrors, so two errors differing
        // only in password errors give different arrays.
        return new Object[] {sdkErrorReason, responseSuggestion, message, csrPhoneNumber, httpResponseCode, passwordErrors};
    }

    @NonNull
    public List<String> getPasswordErrors() {
        return passwordErrors;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(super.toString());
        // The blank-line separator is appended even when there are no password errors.
        builder.append("\n\n");
        if (passwordErrors != null && !passwordErrors.isEmpty()) {
            builder.append("Password Errors: ");
            // Example: ["too short", "no digit"] adds "Password Errors: too short\nno digit\n".
            for (String error : passwordErrors) {
                builder.append(error).append("\n");
            }
        }
        return builder.toString();
    }
}
