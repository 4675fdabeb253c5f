package com.taldavo.sdk.entity.consumer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A consumer
 */
public interface Consumer extends ConsumerInfo {

    /**
     * If this consumer is a dependent account, or the primary subscriber
     *
     * @return is this a dependent?
     */
    boolean isDependent();

    /**
     * the consumer's phone number
     *
     * @return phone number
     */
    @Nullable
    String getPhone();

    /**
     * Gender of the consumer - as reported by the backend
     *
     * @return the mapped gender subclass, if any
     */

    @NonNull
    String getGender();

    /**
     * Gender Identity of the consumer - as reported by the backend
     * @return the mapped gender identity subclass, if any
     */
    GenderIdentity getGenderIdentity();
}
