package com.taldavo.sdk.internal.callback;

import app.ui.resources.service.ServiceCallback;

/**
 * A callback that ignores the result, for calls nobody waits on.
 */
public class NoOpCallback implements ServiceCallback<Object, Object> {

    @Override
    public void onResponse(final Object response, final Object error) {
    }

    @Override
    public void onFailure(final Throwable t) {
    }
}
