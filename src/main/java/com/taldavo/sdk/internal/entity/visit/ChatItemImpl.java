/*
 * Single chat line read from JSON, carrying sender names, gender, timestamp, ordinal and a
 * Base64-encoded message. getDecodedMessage turns that encoded text into plain display text and
 * falls back to an empty string on bad or missing input, while getMessage returns the raw encoded
 * form.
 */
package com.taldavo.sdk.internal.entity.visit;

import android.text.Html;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.visit.ChatItem;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.util.SdkLog;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * SDK Entity
 */
public class ChatItemImpl extends AbsParcelableEntity implements ChatItem {

    private static final String TAG = ChatItemImpl.class.getName();

    public static final AbsParcelableEntity.ParcelableCreator<ChatItemImpl> CREATOR
            = new AbsParcelableEntity.ParcelableCreator<>(ChatItemImpl.class);

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    @SerializedName("fullName")
    @Expose
    private String fullName;

    @SerializedName("timeStamp")
    @Expose
    private long timeStamp;

    @SerializedName("ordinal")
    @Expose
    private long ordinal;

    @SerializedName("userType")
    @Expose
    private String userType;

    /**
     * Filled from the genderEnum key.
     */
    @SerializedName("genderEnum")
    @Expose
    private String gender;

    @SerializedName("localizedGenderDisplayName")
    @Expose
    private String localizedGenderName;

    @SerializedName("isSelf")
    @Expose
    private boolean self;

    @SerializedName("messageType")
    @Expose
    private String messageType;

    @NonNull
    @Override
    public String getDecodedMessage() {
        // Three steps: URL-safe Base64 (expects - and _ in place of + and /, no line breaks) to
        // bytes, bytes to a String in the platform default charset, then Html.fromHtml to drop
        // tags and resolve entities. Example: "PGI-aGk8L2I-" decodes to "<b>hi</b>" and is
        // returned as "hi".
        if (message != null) {
            try {
                byte[] data = Base64.decode(message, Base64.URL_SAFE | Base64.NO_WRAP);
                String asString = new String(data);
                return Html.fromHtml(asString).toString();
            } catch (IllegalArgumentException iae) {
                SdkLog.e(TAG, "Error decoding chat message");
                return "";
            }
        } else {
            SdkLog.w(TAG, "Unable to decode null chat message");
            return "";
        }
    }

    @NonNull
    public String getFirstName() {
        return firstName;
    }

    @Override
    @NonNull
    public String getFullName() {
        return fullName;
    }

    @NonNull
    public String getGender() {
        return gender;
    }

    @NonNull
    public String getLastName() {
        return lastName;
    }

    public String getLocalizedGenderName() {
        return localizedGenderName;
    }

    @NonNull
    public String getMessage() {
        // Still Base64-encoded; use getDecodedMessage for display text.
        return message;
    }

    @NonNull
    @Override
    public String getMessageType() {
        // Null from JSON becomes "", so callers can compare the type without a null check.
        return messageType == null ? "" : messageType;
    }

    @Override
    public long getOrdinal() {
        return ordinal;
    }

    @Override
    @NonNull
    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    @NonNull
    public String getUserType() {
        return userType;
    }

    @Override
    public boolean isSelf() {
        return self;
    }
}
