package app.ui.resources.service;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * A {@link ServiceCallback} that is also told when the input fails validation before any request.
 */
public interface ValidatingCallback<R, E> extends ServiceCallback<R, E> {

    /**
     * @param errors error codes keyed by field name
     */
    void onValidationFailure(@NonNull Map<String, String> errors);
}
