package com.taldavo.sdk.entity.consumer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.Address;
import com.taldavo.sdk.entity.State;

import java.util.Locale;

/**
 * The changes to a consumer that apply both to enrolling one and to updating one: contact
 * details, address, legal residence, password and preferred locale on top of the base fields.
 */
public interface AbsConsumerUpdate extends BaseConsumerUpdate {

    @Nullable
    Address getAddress();

    @Nullable
    String getConsumerAuthKey();

    @Nullable
    String getEmail();

    @Nullable
    State getLegalResidence();

    @Nullable
    String getPassword();

    @Nullable
    String getPhone();

    @Nullable
    Locale getPreferredLocale();

    void setMiddleInitial(@NonNull String middleInitial);

    void setMiddleName(@NonNull String middleName);
}
