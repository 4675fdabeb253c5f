package com.taldavo.sdk.entity.enrollment;

import com.taldavo.sdk.entity.consumer.AbsConsumerUpdate;

/**
 * The details of a new consumer to enroll.
 */
public interface ConsumerEnrollment extends AbsConsumerUpdate {

    /**
     * Returns whether the consumer accepted the member disclaimer.
     */
    boolean isAcceptedDisclaimer();
}
