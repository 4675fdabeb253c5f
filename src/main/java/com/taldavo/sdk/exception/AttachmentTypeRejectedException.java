package com.taldavo.sdk.exception;

import java.util.List;

/**
 * Thrown when an attachment's type is not one of the allowed types.
 */
public class AttachmentTypeRejectedException extends Exception {

    public AttachmentTypeRejectedException(String type, List<String> allowedTypes) {
        super("attachment type " + type + " is not one of " + allowedTypes);
    }
}
