package com.taldavo.sdk.entity.consumer;

/**
 * The changes to make to a dependent of a consumer.
 */
public interface DependentUpdate extends BaseConsumerUpdate {
}
