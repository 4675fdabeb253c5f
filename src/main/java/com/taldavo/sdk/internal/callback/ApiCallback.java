package com.taldavo.sdk.internal.callback;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.taldavo.sdk.internal.entity.SDKErrorImpl;

import app.ui.resources.service.ServiceCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes a Retrofit call's outcome to a {@link ServiceCallback}: a successful body as the response,
 * an HTTP error as an {@link SDKErrorImpl} read from the error body, a network failure to onFailure.
 * A body that is a {@link Wrapper} is handed on as what it wraps. Subclasses override onResponse
 * for results that need handling and call super for the rest.
 *
 * @param <T> the type of the response body
 * @param <E> the error type
 */
public class ApiCallback<T, E> implements Callback<T> {

    private final ServiceCallback<Object, Object> callback;

    @SuppressWarnings("unchecked")
    public ApiCallback(@NonNull final ServiceCallback<?, ?> callback) {
        this.callback = (ServiceCallback<Object, Object>) callback;
    }

    @Override
    public void onResponse(@NonNull final Call<T> call, @NonNull final Response<T> response) {
        if (response.isSuccessful()) {
            final T body = response.body();
            callback.onResponse(body instanceof Wrapper ? ((Wrapper) body).unwrap() : body, null);
            return;
        }
        SDKErrorImpl error = response.errorBody() == null ? null
                : new Gson().fromJson(response.errorBody().charStream(), SDKErrorImpl.class);
        if (error == null) {
            error = new SDKErrorImpl();
        }
        error.setHttpResponseCode(response.code());
        callback.onResponse(null, error);
    }

    @Override
    public void onFailure(@NonNull final Call<T> call, @NonNull final Throwable t) {
        callback.onFailure(t);
    }

    /**
     * A response body that only wraps the result the caller wants.
     */
    public interface Wrapper {

        Object unwrap();
    }
}
