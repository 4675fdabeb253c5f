/*
 * Checks the SDK object from construction through initialize. It covers what a fresh instance
 * reports, how initialize answers its callback for good, unknown and incomplete parameters, and
 * which lookups serve the data that initialization loaded. Each test uses the sdk and server
 * fields and the initialize() and apiKey() helpers from SdkTestCase. The reads in
 * readsRestOnInitialization only give results after initialize() has completed. The parameter maps
 * are keyed by integers: the tests pass the base URL under 0 and the API key under 1.
 */
package com.taldavo.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.util.Log;

import com.taldavo.sdk.SdkTestCase;
import com.taldavo.sdk.entity.Country;
import com.taldavo.sdk.entity.NamedSDKEntity;
import com.taldavo.sdk.entity.SDKError;
import com.taldavo.sdk.entity.billing.CreditCardType;
import com.taldavo.sdk.internal.entity.SystemConfigurationImpl;
import com.taldavo.sdk.internal.entity.consumer.PlatformTypeImpl;
import com.taldavo.sdk.internal.entity.enrollment.PasswordRulesImpl;

import org.junit.Test;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import app.ui.resources.util.CreditCardUtil;

/**
 * The SDK's start: construction, initialize against the stand-in server, and the reads resting on
 * initialization.
 */
public class AWSDKStartTest extends SdkTestCase {

    @Test
    public void constructionReadsResourcesAndListsPermissions() {
        // res/values/integers.xml: awsdk_default_logger_level is INFO
        assertEquals(Log.INFO, sdk.getDefaultLogger().getPriority());
        // getRequiredPermissions returns an array, so it is wrapped in List.of to compare both
        // order and contents in one assertEquals.
        assertEquals(List.of(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                List.of(sdk.getRequiredPermissions()));
    }

    @Test
    public void initializeAnswersAfterBothSteps() throws Exception {
        // A one-element array lets the anonymous Result record whether the SDK already counted as
        // initialized at the moment its callback ran. This shows the flag is set before the caller
        // is answered.
        final boolean[] initializedWhenAnswered = new boolean[1];
        final Result<Void, SDKError> result = new Result<>() {
            @Override
            public void onResponse(Void response, SDKError error) {
                initializedWhenAnswered[0] = sdk.isInitialized();
                // Passing on to super lets the base Result record the answer that await and
                // result.error read below.
                super.onResponse(response, error);
            }
        };
        assertFalse(sdk.isInitialized());
        sdk.initialize(Map.of(0, server.baseUrl(), 1, apiKey()), result);
        await(result);
        assertNull(result.error);
        assertTrue(initializedWhenAnswered[0]);
    }

    @Test
    public void unknownKeyOrMissingParamsAreRefused() {
        // A key the server does not know is answered with an error carrying both an HTTP code and
        // a reason string, and it leaves the SDK uninitialized.
        final Result<Void, SDKError> result = initialize("not-a-key");
        assertEquals(401, result.error.getHttpResponseCode());
        assertEquals("INVALID_API_KEY", result.error.getSDKErrorReason());
        assertFalse(sdk.isInitialized());

        // Each map lacks one of the two entries, first the URL and then the key. Both are rejected
        // synchronously with IllegalArgumentException instead of through the callback.
        for (Map<Integer, Object> params : List.of(Map.<Integer, Object>of(1, apiKey()), Map.<Integer, Object>of(0, server.baseUrl()))) {
            assertThrows(IllegalArgumentException.class, () -> sdk.initialize(params, new Result<>()));
        }
        assertFalse(sdk.isInitialized());
    }

    @Test
    public void readsRestOnInitialization() {
        initialize();
        assertTrue(sdk.getConfiguration().isMultiCountry());
        assertEquals(List.of(new Locale("en", "US"), new Locale("es", "US")), sdk.getSupportedLocales());

        final List<Country> countries = sdk.getSupportedCountries();
        assertEquals(List.of("United States", "Canada"), names(countries));
        assertEquals(List.of("Ontario", "Quebec"), names(sdk.getStates(countries.get(1))));
        // getStates and getCountryWithStates must agree for the same country, here the second one
        // in the list.
        assertEquals(sdk.getStates(countries.get(1)), sdk.getCountryWithStates(countries.get(1)).getStates());
        assertEquals("Massachusetts", sdk.getStateByCode("MA").getName());
        // Lookup by state code is case-sensitive: the lower-case form of a known code finds
        // nothing.
        assertNull(sdk.getStateByCode("ma"));

        assertEquals(List.of("english", "French", "Spanish"), names(sdk.getLanguages()));
        assertEquals(List.of("PEXIP_RTC_VIDEO", "CHAT"), sdk.getPlatformTypes().stream().map(p -> ((PlatformTypeImpl) p).getName()).collect(Collectors.toList()));
        assertEquals("ONDEMAND_SPECIALTY", sdk.getPracticeSearchTypes().get(1).getType());
        // An empty list from validatePassword means the password breaks none of the configured
        // rules. The casts reach getters that only the implementation classes have.
        assertEquals(List.of(), ((PasswordRulesImpl) ((SystemConfigurationImpl) sdk.getConfiguration()).getPasswordRules()).validatePassword("Secret#5678"));
        assertEquals("FIFTEEN_MIN", sdk.getReminderOptions().get(1).getValue());

        final List<CreditCardType> cardTypes = sdk.getCreditCardTypes();
        assertEquals(List.of("Visa", "Mastercard", "American Express"), names(cardTypes));
        final CreditCardUtil cards = sdk.getCreditCardUtil();
        // The card type is chosen from the number alone, and a short number that matches no type
        // gives null.
        assertEquals("AMEX", cards.getCreditCardType("378282246310005").getType());
        assertNull(cards.getCreditCardType("1234"));
        // The same four-digit code passes for the third listed type and fails for the first, so
        // the security-code check depends on the card type.
        assertTrue(cards.isValidSecurityCode(cardTypes.get(2), "1234"));
        assertFalse(cards.isValidSecurityCode(cardTypes.get(0), "1234"));

        final String token = sdk.getDeviceToken();
        assertFalse(token.isEmpty());
        // A second call returns the same token, so the device token is kept instead of being made
        // anew on each call.
        assertEquals(token, sdk.getDeviceToken());
    }

    /**
     * Maps entities to their names in list order, so the assertions also check ordering.
     */
    private static List<String> names(List<? extends NamedSDKEntity> entities) {
        return entities.stream().map(NamedSDKEntity::getName).collect(Collectors.toList());
    }
}
