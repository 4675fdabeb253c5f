package com.taldavo.sdk.exception;

/**
 * Thrown when a feature is used that the platform has not enabled.
 */
public class FeatureNotEnabledException extends Exception {

    public FeatureNotEnabledException(String message) {
        super(message);
    }
}
