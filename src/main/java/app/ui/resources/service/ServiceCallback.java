package app.ui.resources.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Receives the result of an SDK call: the response or the error, or a failure to reach the server.
 *
 * @param <R> the response type
 * @param <E> the error type
 */
public interface ServiceCallback<R, E> {

    /**
     * Exactly one of response and error is meaningful: a failed call gives a null response.
     */
    void onResponse(@Nullable R response, @Nullable E error);

    void onFailure(@NonNull Throwable t);
}
