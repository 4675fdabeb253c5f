/*
 * Declares the full practice view as read-only getters on top of PracticeInfo. It adds contact
 * details, hours, a rank, a source id that is never null, and flags that control scheduling,
 * availability and payment.
 */
package com.taldavo.sdk.entity.practice;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.Address;

/**
 * A practice with its full details.
 */
public interface Practice extends PracticeInfo {

    Address getAddress();

    String getFax();

    String getFormattedPhone();

    String getHours();

    String getPaymentRequiredForScheduledVisitsText();

    String getPhone();

    int getRank();

    @NonNull
    String getSourceId();

    String getWelcomeMessage();

    boolean hasOnDemandSpecialties();

    boolean isPaymentRequiredForScheduledVisits();

    boolean isShowAvailableNow();

    boolean isShowScheduling();
}
