package com.taldavo.sdk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.taldavo.sdk.entity.SDKError;
import com.taldavo.sdk.entity.authentication.Authentication;
import com.taldavo.sdk.entity.consumer.Consumer;
import com.taldavo.sdk.exception.AWSDKInitializationException;
import com.taldavo.sdk.internal.AWSDKImpl;
import com.taldavo.stubs.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Path;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.ui.resources.service.ValidatingCallback;

/**
 * Base of the SDK's tests: a fresh stand-in server on a free port and a fresh SDK per test, and
 * waiting for callbacks, which Retrofit posts to the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {

    protected StandInServer server;
    protected AWSDKImpl sdk;

    /** A callback that keeps what arrives. */
    public static class Result<R, E> implements ValidatingCallback<R, E> {
        public R response;
        public E error;
        public Throwable failure;
        public Map<String, String> validationErrors;
        public volatile boolean done;

        @Override
        public void onResponse(R response, E error) {
            this.response = response;
            this.error = error;
            done = true;
        }

        @Override
        public void onFailure(Throwable t) {
            failure = t;
            done = true;
        }

        @Override
        public void onValidationFailure(Map<String, String> errors) {
            validationErrors = errors;
            done = true;
        }
    }

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(0, Path.of("stubs/data.json")).start();
        sdk = new AWSDKImpl(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected String apiKey() {
        return server.store.get("apiKey").getAsString();
    }

    /** Initializes the SDK with a key and waits for the answer. */
    protected Result<Void, SDKError> initialize(String apiKey) {
        final Result<Void, SDKError> result = new Result<>();
        try {
            sdk.initialize(Map.of(0, server.baseUrl(), 1, apiKey), result);
        } catch (AWSDKInitializationException e) {
            throw new AssertionError(e);
        }
        return await(result);
    }

    /** Initializes the SDK with the server's key; fails unless that succeeds. */
    protected void initialize() {
        final Result<Void, SDKError> result = initialize(apiKey());
        assertTrue("initialize: " + result.error + " " + result.failure, sdk.isInitialized());
    }

    /** Runs the main looper until the callback is answered, for at most 10 s. */
    protected static <T extends Result<?, ?>> T await(T result) {
        until(() -> result.done);
        return result;
    }

    /** Runs the main looper until done, for at most 10 s. */
    protected static void until(BooleanSupplier done) {
        final long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("not done within 10 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the answer and fails unless it came without an error or a validation failure. */
    protected static <R> R ok(Result<R, ?> result) {
        await(result);
        assertNull("error: " + result.error + " " + result.failure, result.error);
        assertNull(result.failure);
        assertNull(result.validationErrors);
        return result.response;
    }

    /** Makes a call with a new callback and hands the callback back. */
    protected static <R> Result<R, SDKError> run(java.util.function.Consumer<Result<R, SDKError>> call) {
        final Result<R, SDKError> result = new Result<>();
        call.accept(result);
        return result;
    }

    /** Makes a call answered with no body and checks it succeeded. */
    protected static void sent(java.util.function.Consumer<Result<Void, SDKError>> call) {
        ok(run(call));
    }

    protected Authentication signIn(String email, String password) {
        return ok(run((Result<Authentication, SDKError> r) -> sdk.authenticate(email, password, r)));
    }

    protected Consumer consumer(Authentication authentication) {
        return ok(run((Result<Consumer, SDKError> r) -> sdk.getConsumerManager().getConsumer(authentication, r)));
    }

    /** Signs in the server's first member and fetches the member. */
    protected Consumer signInFirstMember() {
        final JsonObject member = server.store.getAsJsonArray("members").get(0).getAsJsonObject();
        final Consumer consumer = consumer(signIn(member.get("email").getAsString(), member.get("password").getAsString()));
        assertNotNull("sign-in", consumer);
        return consumer;
    }
}
