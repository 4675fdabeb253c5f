package com.taldavo.sdk.internal.logging;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.resources.logging.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's default logger, one per application context. It drops messages below its priority and
 * messages of categories not enabled, and writes the rest to android.util.Log, or to the custom
 * logger the host app set.
 */
public class LoggerProvider implements Logger {

    private static final Map<Context, LoggerProvider> LOGGERS = new HashMap<>();

    private int priority = Log.INFO;
    @Nullable
    private String[] logCategories;
    @Nullable
    private Logger customLogger;

    @NonNull
    public static synchronized LoggerProvider getLogger(@NonNull final Context context) {
        final Context appContext = context.getApplicationContext();
        LoggerProvider logger = LOGGERS.get(appContext);
        if (logger == null) {
            logger = new LoggerProvider();
            LOGGERS.put(appContext, logger);
        }
        return logger;
    }

    /**
     * Routes the messages that pass this logger's priority and categories to the given logger.
     */
    public void setLogger(@Nullable final Logger customLogger) {
        this.customLogger = customLogger;
    }

    @Override
    public void log(final int priority, @Nullable final String category, @NonNull final String tag,
                    @NonNull final String message, @Nullable final Throwable throwable) {
        if (priority < this.priority
                || (category != null && logCategories != null && !Arrays.asList(logCategories).contains(category))) {
            return;
        }
        if (customLogger != null) {
            customLogger.log(priority, category, tag, message, throwable);
        } else {
            Log.println(priority, tag, throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable));
        }
    }

    @Override
    public void setPriority(final int priority) {
        this.priority = priority;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public void setLogCategories(@Nullable final String[] categories) {
        this.logCategories = categories;
    }

    @Nullable
    @Override
    public String[] getLogCategories() {
        return logCategories;
    }
}
