/*
 * Runs one Robolectric test as a command-line program. main hands the class to JUnit. The test
 * then initializes the SDK from two system properties and prints the configuration, countries,
 * states, languages and locales it gets back.
 */
package com.taldavo.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taldavo.sdk.entity.Country;
import com.taldavo.sdk.entity.SDKError;
import com.taldavo.sdk.entity.SystemConfiguration;
import com.taldavo.sdk.internal.AWSDKImpl;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.ui.resources.service.ServiceCallback;

/**
 * The shortest host app: it creates the SDK from its application context, initializes it against
 * the server given by -Dstandin.url and -Dstandin.apiKey, and prints what comes back. Android is
 * Robolectric here, so main() runs this class through JUnit. Started by example/start.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    public static void main(String[] args) {
        // JUnit reports failures rather than throwing them, so each trace goes to stderr. The exit
        // code is 0 only when the run succeeded; it is 1 when, for example, the AssertionError
        // below fires.
        final Result result = new JUnitCore().run(Example.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        final AWSDKImpl sdk = new AWSDKImpl(RuntimeEnvironment.getApplication());
        // A one-slot array lets the anonymous callback store a result the test can read. It stays
        // null until either callback method runs.
        final Object[] answer = new Object[1];
        // Keys 0 and 1 are the base URL and API key that AWSDK.initialize expects. Map.of throws
        // NullPointerException if either property is unset.
        sdk.initialize(Map.of(0, System.getProperty("standin.url"), 1, System.getProperty("standin.apiKey")),
                new ServiceCallback<Void, SDKError>() {
                    @Override
                    public void onResponse(Void response, SDKError error) {
                        // Both branches store a non-null value, so the wait loop ends on an error
                        // as well as on success.
                        answer[0] = error != null ? error : "initialized";
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        answer[0] = t;
                    }
                });
        // The SDK's callbacks arrive on the main looper.
        for (int i = 0; i < 1000 && answer[0] == null; i++) {
            // Each pass runs what is queued on the main looper, then sleeps 10 ms. After 1000
            // passes, at least ten seconds, the loop gives up with answer[0] still null.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("initialize: " + answer[0]);
        // Only this check fails the test. An error answer from an SDK that still reports itself
        // initialized passes.
        if (!sdk.isInitialized()) {
            throw new AssertionError("not initialized");
        }
        final SystemConfiguration configuration = sdk.getConfiguration();
        System.out.println("multi-country: " + configuration.isMultiCountry()
                + ", max video invites: " + configuration.getMaxVideoInvites());
        for (Country country : sdk.getSupportedCountries()) {
            System.out.println("country " + country.getCode() + " " + country.getName()
                    + ": " + sdk.getStates(country).size() + " states");
        }
        sdk.getLanguages().forEach(l -> System.out.println("language " + l.getName()));
        System.out.println("locales: " + sdk.getSupportedLocales());
    }
}
