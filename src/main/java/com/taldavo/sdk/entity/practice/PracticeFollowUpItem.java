/*
 * Holds a practice follow-up as parcelable, read-only data: its creation date and notes, plus an
 * assigned practice, a consumer and a referring provider, any of which may be null.
 */
package com.taldavo.sdk.entity.practice;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.consumer.Consumer;
import com.taldavo.sdk.entity.provider.Provider;

import java.util.Date;

/**
 * A follow-up of a consumer assigned to a practice.
 */
public interface PracticeFollowUpItem extends Parcelable {

    Date createdDate();

    @Nullable
    Practice getAssignedPractice();

    @Nullable
    Consumer getConsumer();

    String getNotes();

    @Nullable
    Provider getReferringProvider();
}
