package com.taldavo.sdk.exception;

/**
 * Thrown when a visit's conference runs on a platform the SDK's consoles don't support.
 */
public class UnsupportedVideoPlatformException extends Exception {
}
