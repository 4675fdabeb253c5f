package com.taldavo.sdk.entity;

/**
 * Which health document records to list: all of them, or only those the consumer uploaded or
 * those added by providers. Sent to the server by name.
 */
public enum DocumentRecordFilter {
    ALL,
    CONSUMER_UPLOADED,
    PROVIDER_UPLOADED
}
