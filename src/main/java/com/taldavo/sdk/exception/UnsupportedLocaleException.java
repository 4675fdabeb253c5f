package com.taldavo.sdk.exception;

import java.util.List;

/**
 * Thrown when a locale is asked for that the server does not support.
 */
public class UnsupportedLocaleException extends Exception {

    public UnsupportedLocaleException(final String locale, final List<String> supportedLocales) {
        super("Locale " + locale + " is not supported; supported locales: " + supportedLocales);
    }
}
