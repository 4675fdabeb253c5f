package com.taldavo.sdk.internal.callback;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.SDKError;
import com.taldavo.sdk.internal.entity.FileAttachmentImpl;
import com.taldavo.sdk.internal.entity.SDKErrorImpl;

import app.ui.resources.service.ServiceCallback;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * An {@link ApiCallback} for a file download: a successful body is read whole and handed to the
 * callback as a {@link FileAttachmentImpl} with the given name and the body's media type; errors
 * are handled as ApiCallback does.
 */
public class FileCallback extends ApiCallback<ResponseBody, SDKErrorImpl> {

    private final ServiceCallback<Object, SDKError> callback;
    private final String fileName;

    public FileCallback(@NonNull final ServiceCallback<Object, SDKError> callback, @NonNull final String fileName) {
        super(callback);
        this.callback = callback;
        this.fileName = fileName;
    }

    @Override
    public void onResponse(@NonNull final Call<ResponseBody> call, @NonNull final Response<ResponseBody> response) {
        final ResponseBody body = response.body();
        if (!response.isSuccessful()) {
            super.onResponse(call, response);
            return;
        }
        final byte[] bytes;
        try {
            bytes = body.bytes();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        final FileAttachmentImpl attachment = new FileAttachmentImpl();
        attachment.setName(fileName);
        final MediaType type = body.contentType();
        if (type != null) {
            // "application/pdf; charset=utf-8" is kept as "application/pdf".
            attachment.setType(type.type() + "/" + type.subtype());
        }
        attachment.setInputStream(new ByteArrayInputStream(bytes));
        callback.onResponse(attachment, null);
    }
}
