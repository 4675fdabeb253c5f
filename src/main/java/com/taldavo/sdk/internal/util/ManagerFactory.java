/*
 * Creates and caches the SDK's services, one per class. get builds a service on its first request
 * by calling the service's public constructor that takes AWSDK, passing this factory's SDK, and
 * returns the cached instance after that.
 */
package com.taldavo.sdk.internal.util;

import com.taldavo.sdk.internal.AWSDKImpl;
import com.taldavo.sdk.internal.appointment.BaseApi;

import app.ui.resources.AWSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the SDK's services: each is made once, with the SDK, on first request.
 */
public class ManagerFactory {

    private final AWSDKImpl sdk;
    private final Map<Class<?>, BaseApi> services = new HashMap<>();

    public ManagerFactory(final AWSDKImpl sdk) {
        this.sdk = sdk;
    }

    /**
     * Synchronized, so concurrent first requests make only one instance. A class without that
     * constructor, or one whose constructor throws, gives IllegalStateException; nothing is cached
     * then, so the next request tries again.
     */
    public synchronized <T extends BaseApi> T get(final Class<T> service) {
        BaseApi instance = services.get(service);
        if (instance == null) {
            try {
                instance = service.getConstructor(AWSDK.class).newInstance(sdk);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + service.getName(), e);
            }
            services.put(service, instance);
        }
        return service.cast(instance);
    }
}
