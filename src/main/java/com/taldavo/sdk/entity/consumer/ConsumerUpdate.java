package com.taldavo.sdk.entity.consumer;

/**
 * The changes to make to an enrolled consumer.
 */
public interface ConsumerUpdate extends AbsConsumerUpdate {
}
