package com.taldavo.sdk.internal.util;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.resources.logging.Logger;

/**
 * The SDK's logging front: every SDK class logs through here, and the messages go to the logger
 * set with {@link #setLogger} (android.util.Log until one is set).
 */
public final class SdkLog {

    private static Logger logger;

    public static void setLogger(@Nullable final Logger logger) {
        SdkLog.logger = logger;
    }

    public static void d(final String tag, final String message) {
        log(Log.DEBUG, null, tag, message, null);
    }

    public static void i(final String tag, final String message) {
        log(Log.INFO, null, tag, message, null);
    }

    public static void w(final String tag, final String message) {
        log(Log.WARN, null, tag, message, null);
    }

    public static void e(final String tag, final String message) {
        log(Log.ERROR, null, tag, message, null);
    }

    /**
     * Logged only while the category is enabled on the logger.
     */
    public static void logWithCategory(@NonNull final String category, final String tag, final String message) {
        log(Log.INFO, category, tag, message, null);
    }

    public static void logWithCategoryError(@NonNull final String category, final String tag, final String message,
                                            final Throwable throwable) {
        log(Log.ERROR, category, tag, message, throwable);
    }

    private static void log(final int priority, final String category, final String tag, final String message,
                            final Throwable throwable) {
        if (logger != null) {
            logger.log(priority, category, tag, message, throwable);
        } else {
            Log.println(priority, tag, throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable));
        }
    }
}
