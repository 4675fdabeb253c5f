package app.ui.resources.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A logger for the SDK's messages. Priorities are android.util.Log's (VERBOSE 2 to ASSERT 7);
 * a category, when given, names the area a message belongs to.
 */
public interface Logger {

    void log(int priority, @Nullable String category, @NonNull String tag, @NonNull String message,
             @Nullable Throwable throwable);

    /**
     * Messages below this priority are dropped.
     */
    void setPriority(int priority);

    int getPriority();

    /**
     * The categories whose messages are logged; null logs every category.
     */
    void setLogCategories(@Nullable String[] categories);

    @Nullable
    String[] getLogCategories();
}
