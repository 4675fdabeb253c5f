/*
 * Drives the SDK calls that follow initialize and checks both the SDK's answers and the JSON the
 * server keeps in server.store. Each test first calls initialize() and usually signs in through
 * SdkTestCase helpers. Later calls pass back the returned Authentication, so sign-in has to come
 * before any consumer or manager call. getConsumer fetches a consumer and waits for the answer.
 * twoFactorState reads the two-factor record the server stored for a member, which is the only way
 * the tests learn the code the server sent. The saved-state test round-trips a Bundle through a
 * Parcel to rebuild an AWSDKImpl the way a restarted process would get it.
 */
package com.taldavo.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldavo.sdk.SdkTestCase;
import com.taldavo.sdk.entity.SDKError;
import com.taldavo.sdk.entity.authentication.Authentication;
import com.taldavo.sdk.entity.consumer.Consumer;
import com.taldavo.sdk.entity.consumer.PlatformType;
import com.taldavo.sdk.exception.UnsupportedLocaleException;
import com.taldavo.sdk.internal.appointment.AppointmentRepository;
import com.taldavo.sdk.internal.appointment.ConsumerPaymentServiceImpl;
import com.taldavo.sdk.internal.appointment.ConsumerPharmacyServiceImpl;
import com.taldavo.sdk.internal.appointment.ConsumerServiceImpl;
import com.taldavo.sdk.internal.appointment.ConsumerSubscriptionServiceImpl;
import com.taldavo.sdk.internal.appointment.DevicePairingServiceImpl;
import com.taldavo.sdk.internal.appointment.PracticeProvidersServiceImpl;
import com.taldavo.sdk.internal.appointment.SecureMessageServiceImpl;
import com.taldavo.sdk.internal.appointment.VisitServiceImpl;
import com.taldavo.sdk.internal.entity.AddressImpl;
import com.taldavo.sdk.internal.entity.SDKLaunchParamsImpl;
import com.taldavo.sdk.internal.entity.authentication.AuthenticationImpl;
import com.taldavo.sdk.internal.entity.authentication.AuthenticationRequestImpl;
import com.taldavo.sdk.internal.entity.consumer.PlatformTypeImpl;
import com.taldavo.sdk.internal.logging.LoggerProvider;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The SDK's calls after initialize, against the stand-in server: authentication, two-factor
 * authentication, legal text, preferred locale, saved state, remote log and the managers.
 */
public class SessionTest extends SdkTestCase {

    /**
     * These are two seeded member accounts. The first signs in fully with its password; the second
     * still has two-factor setup pending.
     */
    private static final String PAT = "pat.doe@example.com";
    private static final String SAM = "sam.roe@example.com";

    /**
     * Asks the consumer manager for the consumer behind an authentication and blocks until it is
     * answered. The Result is returned so callers can read either the response or the error.
     */
    private Result<Consumer, SDKError> getConsumer(Authentication authentication) {
        final Result<Consumer, SDKError> result = new Result<>();
        sdk.getConsumerManager().getConsumer(authentication, result);
        return await(result);
    }

    /**
     * Scans the server's members array for the matching email and returns its twoFactor object. An
     * unknown email fails the test with an AssertionError instead of returning null.
     */
    private JsonObject twoFactorState(String email) {
        for (JsonElement member : server.store.getAsJsonArray("members")) {
            if (email.equals(member.getAsJsonObject().get("email").getAsString())) {
                return member.getAsJsonObject().getAsJsonObject("twoFactor");
            }
        }
        throw new AssertionError(email);
    }

    @Test
    public void authenticationGivesATokenThatLaterCallsSendUntilCleared() {
        initialize();
        final Authentication authentication = signIn(PAT, "Secret#1234");
        assertTrue(((AuthenticationImpl) authentication).isFullyAuthenticated());
        assertEquals("Pat", getConsumer(authentication).response.getFirstName());

        // clearAuthentication drops the token, so the same Authentication object now gets 401 on
        // the same call.
        sdk.clearAuthentication();
        assertEquals(401, getConsumer(authentication).error.getHttpResponseCode());

        final Result<Authentication, SDKError> mutual = new Result<>();
        // Mutual authentication signs in by key instead of by password and gives a new
        // Authentication that works for the consumer call.
        sdk.authenticateMutual("mutual-key-pat", mutual);
        assertEquals("Doe", getConsumer(await(mutual).response).response.getLastName());
        // clearAllAuthentication likewise leaves the earlier authentication answered with 401.
        sdk.clearAllAuthentication();
        assertEquals(401, getConsumer(authentication).error.getHttpResponseCode());
    }

    @Test
    public void everyAuthenticationFormChecksThePassword() {
        initialize();
        final Result<Authentication, SDKError> withToken = new Result<>();
        // The form with a third argument still succeeds when that argument is null.
        sdk.authenticate(PAT, "Secret#1234", null, withToken);
        assertNotNull(await(withToken).response);
        final Result<Authentication, SDKError> withRequest = new Result<>();
        sdk.authenticate(sdk.newAuthenticationRequest(PAT, "Secret#1234"), withRequest);
        assertEquals("Pat", ((AuthenticationImpl) await(withRequest).response).getConsumerInfo().getFirstName());

        // run hands the lambda a Result, which await then waits on. A wrong password gives no
        // response, HTTP 401 and the reason AUTHENTICATION_FAILED.
        final Result<Authentication, SDKError> wrong = await(run(r -> sdk.authenticate(PAT, "wrong#1234", r)));
        assertNull(wrong.response);
        assertEquals(401, wrong.error.getHttpResponseCode());
        assertEquals("AUTHENTICATION_FAILED", wrong.error.getSDKErrorReason());
        final Result<Authentication, SDKError> wrongKey = new Result<>();
        sdk.authenticateMutual("no-such-key", wrongKey);
        assertEquals(401, await(wrongKey).error.getHttpResponseCode());
    }

    @Test
    public void twoFactorSetupThenLoginWithTheCodeTheServerSent() {
        initialize();
        final Authentication first = signIn(SAM, "Secret#5678");
        // A member with two-factor required but no phone set up is only partly signed in and is
        // told to SETUP.
        assertEquals("SETUP", first.getTwoFactorAuthentication().getRequiredAction());
        assertFalse(((AuthenticationImpl) first).isFullyAuthenticated());

        final Result<Authentication, SDKError> setup = new Result<>();
        // Setup takes the phone's last four digits, and the answer echoes them back. The server
        // then holds a code for this member in its store.
        sdk.setupTwoFactorAuthentication(first, "4321", false, setup);
        final Authentication codeSent = await(setup).response;
        assertEquals("4321", codeSent.getTwoFactorAuthentication().getPhoneNumberLastFourDigits());
        // An empty code is refused at once with IllegalArgumentException, before any request is
        // made.
        assertThrows(IllegalArgumentException.class, () -> sdk.validateTwoFactorAuthenticationCode(codeSent, "", false, new Result<>()));
        final Result<Authentication, SDKError> wrongCode = new Result<>();
        sdk.validateTwoFactorAuthenticationCode(codeSent, "not-it", false, wrongCode);
        assertEquals(401, await(wrongCode).error.getHttpResponseCode());
        final Result<Authentication, SDKError> validated = new Result<>();
        // The correct code is read from the server's store, since the test has no other way to
        // learn it.
        sdk.validateTwoFactorAuthenticationCode(codeSent, twoFactorState(SAM).get("code").getAsString(), false, validated);
        assertTrue(((AuthenticationImpl) await(validated).response).isFullyAuthenticated());

        // The phone is set up now: the next sign-in asks for a code sent at login, and a
        // remembered device then needs no code.
        final Authentication second = signIn(SAM, "Secret#5678");
        assertEquals("LOGIN", second.getTwoFactorAuthentication().getRequiredAction());
        final Result<Authentication, SDKError> send = new Result<>();
        // At login the code has to be requested first. Only afterwards does the store hold the
        // code that the next step reads.
        sdk.sendTwoFactorAuthenticationCode(second, send);
        await(send);
        final Result<Authentication, SDKError> login = new Result<>();
        // Passing true here, unlike the false used during setup, yields a trust-device token in
        // the answer.
        sdk.validateTwoFactorAuthenticationCode(second, twoFactorState(SAM).get("code").getAsString(), true, login);
        final String trustToken = await(login).response.getTwoFactorAuthentication().getTwoFactorTrustDeviceToken();
        assertNotNull(trustToken);

        final AuthenticationRequestImpl request = (AuthenticationRequestImpl) sdk.newAuthenticationRequest(SAM, "Secret#5678");
        // The token is put on an authentication request. Signing in with it leaves no required
        // two-factor action, so no code is needed.
        request.setTwoFactorTrustDeviceToken(trustToken);
        final Result<Authentication, SDKError> trusted = new Result<>();
        sdk.authenticate(request, trusted);
        assertNull(await(trusted).response.getTwoFactorAuthentication().getRequiredAction());
    }

    @Test
    public void legalTextIsTheTextBehindItsLink() {
        initialize();
        final Authentication authentication = signIn(SAM, "Secret#5678");
        final Result<String, SDKError> text = new Result<>();
        // The outstanding disclaimer from sign-in is passed back, and the SDK fetches the HTML
        // text it points to.
        sdk.getLegalText(authentication.getOutstandingDisclaimer(), text);
        assertEquals("<p>Use this service only for non-emergency care.</p>", await(text).response);
    }

    @Test
    public void preferredLocaleMustBeSupportedAndRefetchesInitialization() throws Exception {
        initialize();
        // setPreferredLocale changes the JVM default locale, so the original is saved here and
        // restored in finally to keep other tests unaffected.
        final Locale before = Locale.getDefault();
        try {
            try {
                // An unsupported locale throws synchronously and changes neither the default
                // locale nor the SDK's preferred locale, so the null callback is never reached.
                sdk.setPreferredLocale(Locale.FRANCE, null);
                fail("fr_FR is not supported");
            } catch (UnsupportedLocaleException expected) {
                assertEquals(before, Locale.getDefault());
                assertEquals(before, sdk.getPreferredLocale());
            }
            // This reference is kept to show that a supported locale makes the SDK fetch a new
            // initialization object instead of keeping the old one.
            final Object initialization = sdk.getInitialization();
            final Result<Void, SDKError> result = new Result<>();
            sdk.setPreferredLocale(new Locale("es", "US"), result);
            assertNull(await(result).error);
            assertEquals(new Locale("es", "US"), Locale.getDefault());
            assertEquals(new Locale("es", "US"), sdk.getPreferredLocale());
            assertNotSame(initialization, sdk.getInitialization());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void savedStateRestoresAnInitializedSdk() throws Exception {
        // State saved before initialize must restore to an SDK that is still uninitialized.
        final Bundle beforeInitialization = new Bundle();
        sdk.saveInstanceState(beforeInitialization);
        assertFalse(new AWSDKImpl(RuntimeEnvironment.getApplication(), reparcel(beforeInitialization)).isInitialized());

        initialize();
        // Launch params, logger priority and log categories are changed before saving, so the
        // restore can be checked for each of them.
        sdk.updateLaunchParams(Uri.parse("app://launch?appointmentId=42"));
        sdk.getDefaultLogger().setPriority(Log.WARN);
        sdk.getDefaultLogger().setLogCategories(new String[]{"DEFAULT"});
        final Bundle saved = new Bundle();
        sdk.saveInstanceState(saved);

        // The restored instance is built only from the reparceled Bundle, without calling
        // initialize. It must still report itself initialized, with the same URL, key,
        // configuration, links, launch params, logger settings and locale.
        final AWSDKImpl restored = new AWSDKImpl(RuntimeEnvironment.getApplication(), reparcel(saved));
        assertTrue(restored.isInitialized());
        assertEquals(sdk.baseServiceUrl, restored.baseServiceUrl);
        assertEquals(apiKey(), restored.getClientKey());
        assertEquals(sdk.getConfiguration().getSupportedLocalesAsString(), restored.getConfiguration().getSupportedLocalesAsString());
        assertEquals(sdk.getBaseLink("userAuthWithCredentials").getUrl(), restored.getBaseLink("userAuthWithCredentials").getUrl());
        assertEquals("42", ((SDKLaunchParamsImpl) restored.getLaunchParams()).getAppointmentId());
        assertEquals(Log.WARN, restored.getDefaultLogger().getPriority());
        assertEquals("DEFAULT", restored.getDefaultLogger().getLogCategories()[0]);
        assertEquals(sdk.getPreferredLocale(), restored.getPreferredLocale());
    }

    /** The Bundle as the system hands it back after the process was gone: written and read. */
    private static Bundle reparcel(Bundle bundle) {
        final Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        // The position is reset to 0 so that reading starts at the beginning of what was just
        // written, not at its end.
        parcel.setDataPosition(0);
        final Bundle copy = Bundle.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The class loader is set on the copy so the SDK's own classes inside the Bundle can be
        // read back.
        copy.setClassLoader(AWSDKImpl.class.getClassLoader());
        return copy;
    }

    @Test
    public void remoteLogPlatformTypesAddressAndCustomLogger() throws InterruptedException {
        initialize();
        // The server stores the message text with a {0} placeholder, and the value and type arrive
        // as separate params. The test polls the store because there is no callback to await.
        sdk.remoteLog("visit started", "abc", "member", "WARN");
        final JsonObject sent = awaitLogMessage("visit started {0}");
        assertEquals("WARN", sent.get("level").getAsString());
        assertEquals("abc", sent.getAsJsonObject("params").get("value").getAsString());
        assertEquals("member", sent.getAsJsonObject("params").get("type").getAsString());

        final Result<List<PlatformType>, SDKError> platformTypes = new Result<>();
        sdk.fetchPlatformTypes(platformTypes);
        assertEquals("PEXIP_RTC_VIDEO", ((PlatformTypeImpl) await(platformTypes).response.get(0)).getName());
        // Fetching platform types again from the server gives two entries, in the same order that
        // initialization reported.
        assertEquals(2, platformTypes.response.size());

        final List<String> logged = new ArrayList<>();
        // The custom logger collects every message so the test can see that a failed address
        // validation gets logged.
        sdk.setCustomLogger(new LoggerProvider() {
            @Override
            public void log(int priority, String category, String tag, String message, Throwable throwable) {
                logged.add(message);
            }
        });
        final Map<String, String> errors = new HashMap<>();
        // errors is an out-parameter. A blank new address gets FIELD_REQUIRED for each of the five
        // required fields.
        sdk.validateAddress(sdk.getNewAddress(), errors);
        assertEquals(Map.of("address1", "FIELD_REQUIRED", "city", "FIELD_REQUIRED", "state", "FIELD_REQUIRED",
                "country", "FIELD_REQUIRED", "zipCode", "FIELD_REQUIRED"), errors);
        assertTrue(logged.toString(), logged.get(logged.size() - 1).startsWith("address validation failed"));

        final AddressImpl address = (AddressImpl) sdk.getNewAddress();
        address.setAddress1("1 Main St");
        address.setCity("Boston");
        address.setZipCode("02110");
        address.setCountry(sdk.getSupportedCountries().get(0));
        address.setState(sdk.getStateByCode("MA"));
        // The map is cleared so entries left over from the first call cannot count against the
        // complete address.
        errors.clear();
        sdk.validateAddress(address, errors);
        assertTrue(errors.toString(), errors.isEmpty());
    }

    private JsonObject awaitLogMessage(String message) throws InterruptedException {
        // Polls for up to ten seconds, checking every 10 ms, until the server has recorded the
        // message.
        final long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            if (server.store.has("logMessages")) {
                // The loop iterates a copy of the array, since the server may append to it while
                // the loop runs.
                for (JsonElement sent : server.store.getAsJsonArray("logMessages").deepCopy()) {
                    if (message.equals(sent.getAsJsonObject().get("message").getAsString())) {
                        return sent.getAsJsonObject();
                    }
                }
            }
            Thread.sleep(10);
        }
        // If nothing matches before the deadline, the test fails and names the missing message.
        throw new AssertionError("not logged: " + message);
    }

    @Test
    public void eachManagerIsMadeOnce() {
        // Maps each expected implementation class to the SDK getter that should return it.
        final Map<Class<?>, Supplier<Object>> managers = new HashMap<>();
        managers.put(ConsumerServiceImpl.class, sdk::getConsumerManager);
        managers.put(AppointmentRepository.class, sdk::getConsumerAppointmentManager);
        managers.put(ConsumerPaymentServiceImpl.class, sdk::getConsumerPaymentManager);
        managers.put(ConsumerPharmacyServiceImpl.class, sdk::getConsumerPharmacyManager);
        managers.put(ConsumerSubscriptionServiceImpl.class, sdk::getConsumerSubscriptionManager);
        managers.put(DevicePairingServiceImpl.class, sdk::getDevicePairingManager);
        managers.put(PracticeProvidersServiceImpl.class, sdk::getPracticeProvidersManager);
        managers.put(SecureMessageServiceImpl.class, sdk::getSecureMessageManager);
        managers.put(VisitServiceImpl.class, sdk::getVisitManager);
        managers.forEach((type, getter) -> {
            final Object manager = getter.get();
            assertEquals(type, manager.getClass());
            // A second call must return the very same instance, so each manager is created once
            // and then reused.
            assertSame(manager, getter.get());
        });
    }
}
