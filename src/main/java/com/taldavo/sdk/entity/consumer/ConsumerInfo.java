package com.taldavo.sdk.entity.consumer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.Account;
import com.taldavo.sdk.entity.Address;
import com.taldavo.sdk.entity.SDKLocalDate;

import java.util.List;

/**
 * The basic facts about a consumer (a member of the platform): name, date of birth, contact
 * details and member type.
 */
public interface ConsumerInfo extends Account {

    @Nullable
    Address getAddress();

    /**
     * Returns the brandings the consumer belongs to.
     *
     * @return the brandings, or {@code null} when there are none.
     */
    @Nullable
    List<String> getBrandings();

    /**
     * Returns the member type, for example "HP" for a health plan member.
     */
    @NonNull
    String getConsumerType();

    @NonNull
    SDKLocalDate getDob();

    @NonNull
    String getEmail();
}
