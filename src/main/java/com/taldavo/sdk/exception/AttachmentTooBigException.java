package com.taldavo.sdk.exception;

/**
 * Thrown when an attachment is larger than the allowed size.
 */
public class AttachmentTooBigException extends Exception {

    public AttachmentTooBigException(double sizeKb, int maxSizeKb) {
        super("attachment of " + sizeKb + " KB exceeds the limit of " + maxSizeKb + " KB");
    }
}
