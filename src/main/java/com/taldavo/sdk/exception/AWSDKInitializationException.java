package com.taldavo.sdk.exception;

/**
 * Thrown when the SDK cannot be initialized.
 */
public class AWSDKInitializationException extends Exception {
}
