package com.taldavo.sdk.exception;

/**
 * Thrown when the SDK cannot be constructed.
 */
public class AWSDKInstantiationException extends Exception {
}
