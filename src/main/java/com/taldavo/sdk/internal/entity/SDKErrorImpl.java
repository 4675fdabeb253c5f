/*
 * Holds an error for SDK callers: a reason, an optional response suggestion, a message, a
 * csrPhoneNumber and an HTTP status, each mapped by Gson from a JSON key. Setters let code build
 * an error by hand, and toString joins whichever parts are present into multi-line text. CREATOR
 * rebuilds an instance by parsing a parcel's string with Gson. Fields are protected so
 * SDKPasswordErrorImpl can list them in its own getHashable.
 */
package com.taldavo.sdk.internal.entity;

import android.text.TextUtils;

import com.taldavo.sdk.entity.SDKError;
import com.taldavo.sdk.entity.SDKResponseSuggestion;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implementation of {@link SDKError}.
 */

public class SDKErrorImpl extends AbsHashableEntity implements SDKError {

    /**
     * The instance that handles parceling of the entity.
     */
    public static final AbsParcelableEntity.ParcelableCreator<SDKErrorImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(SDKErrorImpl.class);

    /**
     * The Java name differs from the JSON key, so Gson reads and writes this field under
     * "olcError".
     */
    @Expose
    @SerializedName("olcError")
    protected String sdkErrorReason;

    @Expose
    @SerializedName("responseSuggestion")
    protected SDKResponseSuggestionImpl responseSuggestion;

    @Expose
    @SerializedName("message")
    protected String message;

    @Expose
    @SerializedName("csrPhoneNumber")
    protected String csrPhoneNumber;

    /**
     * A primitive int, so a missing key leaves 0, and toString prints no HTTP line for 0 or below.
     */
    @Expose
    @SerializedName("httpResponseCode")
    protected int httpResponseCode;

    @Override
    protected Object[] getHashable() {
        return new Object[]{sdkErrorReason, responseSuggestion, message, csrPhoneNumber, httpResponseCode};
    }

    public void setSDKResponseSuggestion(SDKResponseSuggestionImpl responseSuggestion) {
        this.responseSuggestion = responseSuggestion;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSDKErrorReason(String sdkErrorReason) {
        this.sdkErrorReason = sdkErrorReason;
    }

    @Override
    public String getCsrPhoneNumber() {
        return csrPhoneNumber;
    }

    public void setCsrPhoneNumber(String csrPhoneNumber) {
        this.csrPhoneNumber = csrPhoneNumber;
    }

    public void setHttpResponseCode(int httpResponseCode) {
        this.httpResponseCode = httpResponseCode;
    }

    @Override
    public int getHttpResponseCode() {
        return httpResponseCode;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getSDKErrorReason() {
        return sdkErrorReason;
    }

    public SDKResponseSuggestion getSDKResponseSuggestion() {
        return responseSuggestion;
    }

    /**
     * Example: no suggestion, message "Bad input", reason "INVALID" and code 400 give "Bad
     * input\n(INVALID)\nHTTP 400".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With a suggestion, the text starts with its title, its suggestion text, then its value
        // in parentheses, followed by a blank line.
        if (responseSuggestion != null) {
            builder.append(responseSuggestion.getTitle())
                    .append("\n")
                    .append(responseSuggestion.getSuggestion())
                    .append("\n(")
                    .append(responseSuggestion.getSDKSuggestion().toString())
                    .append(")\n\n");
        }
        // TextUtils.isEmpty is true for both null and "", so either skips the message line.
        if (!TextUtils.isEmpty(message)) {
            builder.append(message).append("\n");
        }
        // The reason is always appended; a null reason prints as "(null)", because StringBuilder
        // appends null as that word.
        builder.append("(").append(sdkErrorReason).append(")\n");
        if (httpResponseCode > 0) {
            builder.append("HTTP ").append(httpResponseCode);
        }
        return builder.toString();
    }
}
