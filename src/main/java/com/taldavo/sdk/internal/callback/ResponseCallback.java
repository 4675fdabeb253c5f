package com.taldavo.sdk.internal.callback;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.taldavo.sdk.internal.entity.SDKErrorImpl;

import app.ui.resources.service.ServiceCallback;
import app.ui.resources.service.ValidatingCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * An {@link ApiCallback} that also reports the server's field validation failures: an error body
 * carrying "fieldErrors" ({field: code}) goes to a {@link ValidatingCallback}'s
 * onValidationFailure; any other outcome is handled as ApiCallback does.
 *
 * @param <T> the type of the response body
 */
public class ResponseCallback<T> extends ApiCallback<T, SDKErrorImpl> {

    private final ServiceCallback<?, ?> callback;

    public ResponseCallback(@NonNull final ServiceCallback<?, ?> callback) {
        super(callback);
        this.callback = callback;
    }

    @Override
    public void onResponse(@NonNull final Call<T> call, @NonNull final Response<T> response) {
        Response<T> result = response;
        final ResponseBody errorBody = response.errorBody();
        if (!response.isSuccessful() && errorBody != null && callback instanceof ValidatingCallback) {
            final String errorJson;
            try {
                errorJson = errorBody.string();
            } catch (IOException e) {
                onFailure(call, e);
                return;
            }
            final FieldErrors errors = new Gson().fromJson(errorJson, FieldErrors.class);
            if (errors != null && errors.fieldErrors != null && !errors.fieldErrors.isEmpty()) {
                ((ValidatingCallback<?, ?>) callback).onValidationFailure(errors.fieldErrors);
                return;
            }
            // The error body was read above, so the default handling gets a fresh copy of it.
            result = Response.error(ResponseBody.create(errorBody.contentType(), errorJson), response.raw());
        }
        super.onResponse(call, result);
    }

    /**
     * The field errors part of an error body.
     */
    private static class FieldErrors {

        @SerializedName("fieldErrors")
        private Map<String, String> fieldErrors;
    }
}
