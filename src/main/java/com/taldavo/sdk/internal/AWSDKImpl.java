/*
 * Validates a client key against a base service URL, then fetches initialization data, and from
 * then on serves configuration lookups, authentication and two-factor flows, remote logging and
 * service managers. Calls must follow an order. initialize enqueues validateSdk, whose response
 * supplies the REST link map, and getInitialization then uses that map's "initialization" link to
 * fetch and store the initialization. isInitialized turns true only when the URL, key and
 * initialization are all set, and most public methods check it through ValidationUtil before they
 * read restLinks or initialization. Requests come from the shared ApiFactory and are enqueued with
 * ApiCallback subclasses that handle success themselves and otherwise defer to the base class.
 * saveInstanceState and restoreInstanceState carry this state across a Bundle.
 */
package com.taldavo.sdk.internal;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.taldavo.sdk.R;
import com.taldavo.sdk.entity.Address;
import com.taldavo.sdk.entity.Country;
import com.taldavo.sdk.entity.Language;
import com.taldavo.sdk.entity.SDKError;
import com.taldavo.sdk.entity.SDKLaunchParams;
import com.taldavo.sdk.entity.State;
import com.taldavo.sdk.entity.SystemConfiguration;
import com.taldavo.sdk.entity.UploadAttachment;
import com.taldavo.sdk.entity.authentication.Authentication;
import com.taldavo.sdk.entity.authentication.AuthenticationRequest;
import com.taldavo.sdk.entity.billing.CreditCardType;
import com.taldavo.sdk.entity.consumer.PlatformType;
import com.taldavo.sdk.entity.consumer.ReminderOption;
import com.taldavo.sdk.entity.legal.LegalText;
import com.taldavo.sdk.entity.practice.PracticeSearchType;
import com.taldavo.sdk.exception.AWSDKInitializationException;
import com.taldavo.sdk.exception.AWSDKInstantiationException;
import com.taldavo.sdk.exception.UnsupportedLocaleException;
import com.taldavo.sdk.exception.UnsupportedVideoPlatformException;
import com.taldavo.sdk.internal.api.AuthenticationAPI;
import com.taldavo.sdk.internal.api.ConfigurationAPI;
import com.taldavo.sdk.internal.appointment.AppointmentRepository;
import com.taldavo.sdk.internal.appointment.ConsumerPaymentServiceImpl;
import com.taldavo.sdk.internal.appointment.ConsumerPharmacyServiceImpl;
import com.taldavo.sdk.internal.appointment.ConsumerServiceImpl;
import com.taldavo.sdk.internal.appointment.ConsumerSubscriptionServiceImpl;
import com.taldavo.sdk.internal.appointment.DevicePairingServiceImpl;
import com.taldavo.sdk.internal.appointment.PracticeProvidersServiceImpl;
import com.taldavo.sdk.internal.appointment.SecureMessageServiceImpl;
import com.taldavo.sdk.internal.appointment.VisitServiceImpl;
import com.taldavo.sdk.internal.callback.ApiCallback;
import com.taldavo.sdk.internal.callback.NoOpCallback;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.taldavo.sdk.internal.entity.AddressImpl;
import com.taldavo.sdk.internal.entity.FileAttachmentImpl;
import com.taldavo.sdk.internal.entity.InitializationImpl;
import com.taldavo.sdk.internal.entity.LanguageImpl;
import com.taldavo.sdk.internal.entity.RestLink;
import com.taldavo.sdk.internal.entity.SDKErrorImpl;
import com.taldavo.sdk.internal.entity.SDKLaunchParamsImpl;
import com.taldavo.sdk.internal.entity.authentication.AuthenticationImpl;
import com.taldavo.sdk.internal.entity.authentication.AuthenticationRequestImpl;
import com.taldavo.sdk.internal.entity.authentication.TwoFactorAuthenticationImpl;
import com.taldavo.sdk.internal.entity.authentication.TwoFactorAuthenticationRequest;
import com.taldavo.sdk.internal.entity.consumer.BiologicalSexImpl;
import com.taldavo.sdk.internal.entity.logging.LogMessageEntity;
import com.taldavo.sdk.internal.entity.logging.LogMessageParamEntity;
import com.taldavo.sdk.internal.entity.visit.VideoParticipantImpl;
import com.taldavo.sdk.internal.entity.visit.VisitImpl;
import com.taldavo.sdk.internal.entity.wrapper.AuthenticationWrapper;
import com.taldavo.sdk.internal.entity.wrapper.InitializationWrapper;
import com.taldavo.sdk.internal.entity.wrapper.LegalTextBodyWrapper;
import com.taldavo.sdk.internal.entity.wrapper.SDKAuthenticationWrapper;
import com.taldavo.sdk.internal.logging.LoggerProvider;
import com.taldavo.sdk.internal.util.APIUtil;
import com.taldavo.sdk.internal.util.ApiFactory;
import com.taldavo.sdk.internal.util.AuthStorage;
import com.taldavo.sdk.internal.util.ConfigUtil;
import com.taldavo.sdk.internal.util.DnsLookupUtil;
import com.taldavo.sdk.internal.util.ManagerFactory;
import com.taldavo.sdk.internal.util.ParcelableUtil;
import com.taldavo.sdk.internal.util.SdkLog;
import com.taldavo.sdk.internal.util.ValidationUtil;
import com.taldavo.sdk.internal.visitconsole.view.ConsumerChatActivity;
import com.taldavo.sdk.internal.visitconsole.view.ConsumerVideoActivity;
import com.taldavo.sdk.internal.visitconsole.view.GuestVideoActivity;

import app.ui.resources.AWSDK;
import app.ui.resources.logging.Logger;
import app.ui.resources.service.AppointmentService;
import app.ui.resources.service.ConsumerService;
import app.ui.resources.manager.ConsumerPaymentManager;
import app.ui.resources.manager.ConsumerPharmacyManager;
import app.ui.resources.manager.ConsumerSubscriptionManager;
import app.ui.resources.manager.DevicePairingManager;
import app.ui.resources.manager.PracticeProvidersManager;
import app.ui.resources.service.ServiceCallback;
import app.ui.resources.manager.SecureMessageManager;
import app.ui.resources.manager.VisitManager;
import app.ui.resources.util.CreditCardUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the AWSDK methods.
 *
 * @see AWSDK
 */
public class AWSDKImpl implements AWSDK {

    // local storage keys
    private static final String PREFS_NAME = "awsdk.sharedpreferences";
    /**
     * Preference key under which getDeviceToken stores the generated UUID, so the same token is
     * reused after the app restarts.
     */
    private static final String KEY_PREFS_DEVICETOKEN = "deviceToken";

    // private bundle keys
    private static final String BUNDLE_BASE_SERVICE_URL = "awsdkBaseServiceUrl";
    /**
     * Bundle keys shared by saveInstanceState and restoreInstanceState. A key renamed on one side
     * only makes restore fall back to null or to the default it passes.
     */
    private static final String BUNDLE_CLIENT_KEY = "awsdkClientKey";
    private static final String BUNDLE_INITIALIZATION = "awsdkInitialization";
    private static final String BUNDLE_LAUNCH_PARAMS = "awsdkLaunchParams";
    private static final String BUNDLE_REST_LINKS = "awsdkRestLinks";
    private static final String BUNDLE_LOG_LEVEL = "awsdkDefaultLoggerLevel";
    private static final String BUNDLE_LOG_CATEGORIES = "awsdkDefaultLoggerCategories";
    private static final String BUNDLE_PREFERRED_LOCALE = "awsdkPreferredLocale";
    private static final String BUNDLE_ENABLE_HIGH_CONTRAST_MODE = "awsdkEnableHighContrastMode";
    private static final String LOG_TAG = AWSDKImpl.class.getName();

    /**
     * Supplies the device name sent with authentication requests, the values logged in the
     * constructor, and the instance id set during initialize.
     */
    @VisibleForTesting
    private final ConfigUtil configUtil;
    private APIUtil apiUtil = new APIUtil();
    private final ParcelableUtil parcelableUtil = new ParcelableUtil();
    /**
     * The factory receives this instance. Each manager getter below returns whatever it hands back
     * for the requested implementation class.
     */
    private final ManagerFactory managerFactory = new ManagerFactory(this);

    /**
     * Context saved as app context.
     */
    private final Context appContext;

    /**
     * Base REST Links (fetched with API key).
     */
    private Map<String, RestLink> restLinks = null;

    /**
     * Whether or not to ignore parent account propagation.
     */
    private boolean ignorePropagation = false;

    /**
     * Whether or not to enable WCAG high contrast mode.
     */
    private boolean enableHighContrastMode = false;

    /**
     * Base service URL.
     */
    @VisibleForTesting
    String baseServiceUrl;

    /**
     * Client API Key.
     */
    @VisibleForTesting
    String clientKey;

    /**
     * Device token to uniquely identify this device.
     */
    private String deviceToken = "";

    /**
     * SDK Initialization.
     */
    private InitializationImpl initialization;

    /**
     * SDK Launch params.
     */
    private SDKLaunchParamsImpl launchParams;

    @NonNull
    private ApiFactory apiFactory;

    /**
     * Starts as the JVM default when the instance is built. Only forceLocale changes it, and it is
     * reached through setPreferredLocale.
     */
    private Locale preferredLocale = Locale.getDefault();

    /**
     * Built once by the static helper during field initialization, so its API-level check runs
     * against the device the app is running on. getRequiredPermissions returns this same array.
     */
    @NonNull
    private String[] REQUIRED_PERMISSIONS_BASE = getPermissionsBase();

    /**
     * Set in initialize just before the validateSdk request. getSdkInitTimeLog measures elapsed
     * time from this value once initialization data arrives.
     */
    private long sdkInitStartTime;

    /**
     * The @link AWSDK constructor.
     *
     * @param appContext app context
     */
    public AWSDKImpl(@NonNull Context appContext) throws AWSDKInstantiationException {
        // Only the application context is kept, so this long-lived object does not hold on to
        // whatever Activity or other context the caller passed.
        this.appContext = appContext.getApplicationContext();
        // Creates network API clients for a given URL. setPreferredLocale releases and replaces
        // it, which is why the field is not final.
        this.apiFactory = new ApiFactory(this);
        this.configUtil = new ConfigUtil(appContext);

        final Resources resources = appContext.getResources();

        // set up default logging
        SdkLog.setLogger(LoggerProvider.getLogger(appContext));
        // The logger is installed on SdkLog before any of the startup lines below, so all of them
        // go to it. Its priority comes from an integer resource, and restoreInstanceState may
        // override it later.
        getDefaultLogger().setPriority(resources.getInteger(R.integer.awsdk_default_logger_level));
        SdkLog.i(LOG_TAG, "AWSDK instance constructed");
        SdkLog.i(LOG_TAG, "AWSDK version: " + configUtil.getVersion());
        SdkLog.i(LOG_TAG, "AWSDK device name: " + configUtil.getDeviceName());
        SdkLog.i(LOG_TAG, "AWSDK device model: " + configUtil.getDeviceModel());
        SdkLog.i(LOG_TAG, "AWSDK device os: " + configUtil.getDeviceOs());
        SdkLog.i(LOG_TAG, "AWSDK supported ABI: " + configUtil.getSupportedAbi());
        SdkLog.i(LOG_TAG, "AWSDK initial connection type: " + configUtil.getConnectionType());
        SdkLog.i(LOG_TAG, "AWSDK caller id: " + configUtil.getCallerId());
        SdkLog.i(LOG_TAG, "AWSDK supported oc versions: " + resources.getString(R.string.supported_onlinecare_versions));
        SdkLog.i(LOG_TAG, "AWSDK app id: " + appContext.getPackageName());
        if (resources.getBoolean(R.bool.awsdk_internal_build)) {
            SdkLog.i(LOG_TAG, "AWSDK internal build");
        }
        SdkLog.i(LOG_TAG, "AWSDK build type: examplevendor");
        SdkLog.i(LOG_TAG, "AWSDK build debug: false");
        SdkLog.i(LOG_TAG, "AWSDK debug logging enabled: " + resources.getBoolean(R.bool.awsdk_enable_debug_logging));
        if (resources.getBoolean(R.bool.awsdk_dev_ssl_allow_all)) {
            SdkLog.i(LOG_TAG, "AWSDK dev mode - allow all ssl connections");
        }

        // Collects every required permission into one log line, each followed by a space, for
        // example "AWSDK required permissions: android.permission.CAMERA
        // android.permission.RECORD_AUDIO ".
        StringBuilder requiredPerms = new StringBuilder();
        requiredPerms.append("AWSDK required permissions: ");
        for (final String requiredPermission : getRequiredPermissions()) {
            requiredPerms.append(requiredPermission).append(" ");
        }
        SdkLog.i(LOG_TAG, requiredPerms.toString());

        SdkLog.i(LOG_TAG, "AWSDK force video portrait: " + resources.getBoolean(R.bool.awsdk_video_force_portrait));
        SdkLog.i(LOG_TAG, "AWSDK ivr callback enabled: " + resources.getBoolean(R.bool.awsdk_enable_ivr_callback));
        SdkLog.i(LOG_TAG, "AWSDK visit mute background audio enabled: " + resources.getBoolean(R.bool.awsdk_enable_visit_mute_background_audio));
        SdkLog.i(LOG_TAG, "AWSDK okhttp connect timeout ms: " + resources.getInteger(R.integer.awsdk_okhttp_connect_timeout_ms));
        SdkLog.i(LOG_TAG, "AWSDK okhttp read timeout ms: " + resources.getInteger(R.integer.awsdk_okhttp_read_timeout_ms));
        SdkLog.i(LOG_TAG, "AWSDK Enable Automatic Gain Control: " + resources.getBoolean(R.bool.awsdk_enable_audio_automatic_gain_control));
        SdkLog.i(LOG_TAG, "AWSDK Hide disabled buttons in the video console: " + resources.getBoolean(R.bool.awsdk_enable_video_console_hide_disabled_buttons));
        SdkLog.i(LOG_TAG, "AWSDK Enable alert on visit start: " + resources.getBoolean(R.bool.awsdk_enable_visit_alert_on_start));
        SdkLog.i(LOG_TAG, "AWSDK Enable vibrate on visit start: " + resources.getBoolean(R.bool.awsdk_enable_visit_vibrate_on_start));
        SdkLog.i(LOG_TAG, "AWSDK video console visit text max lines: " + resources.getInteger(R.integer.awsdk_video_console_visit_text_max_lines));

        SdkLog.i(LOG_TAG, "AWSDK visitor connect timeout ms: " + resources.getInteger(R.integer.awsdk_visitor_connect_timeout_ms));
        SdkLog.i(LOG_TAG, "AWSDK provider connect timeout ms: " + resources.getInteger(R.integer.awsdk_provider_connect_timeout_ms));
        SdkLog.i(LOG_TAG, "AWSDK Enable certificate pinning: " + resources.getBoolean(R.bool.awsdk_enable_certificate_pinning));
        // ignorePropagation is set only here, from a resource. The high-contrast flag also starts
        // from a resource, but setEnableHighContrastMode or a restored bundle can change it later.
        ignorePropagation = resources.getBoolean(R.bool.awsdk_ignore_parent_account_propagation);
        enableHighContrastMode = resources.getBoolean(R.bool.awsdk_enable_high_contrast_mode);
        SdkLog.i(LOG_TAG, "AWSDK Enable WCAG high contrast mode: " + enableHighContrastMode);
    }

    /**
     * Changes the JVM default locale and the app Resources configuration together, so later string
     * lookups and Locale.getDefault() both use the chosen locale. Only then does it record the
     * locale as preferred.
     */
    private void forceLocale(final Locale locale) {
        Locale.setDefault(locale);
        final Resources resources = appContext.getResources();
        final Configuration configuration = resources.getConfiguration();
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, metrics);
        // finally update the preferredLocale
        this.preferredLocale = locale;
        SdkLog.logWithCategory("DEFAULT", LOG_TAG, "forced configuration locale to " + locale.toString());
    }

    /**
     * Wraps a public callback for both authentication endpoints. On a successful HTTP response it
     * passes the parsed authentication with a null error and then sends a remote log. Every other
     * response goes to ApiCallback's own handling.
     */
    private ApiCallback<AuthenticationWrapper, SDKErrorImpl> getAuthenticationCallback(@NonNull final ServiceCallback<Authentication, SDKError> callback) {
        return new ApiCallback<AuthenticationWrapper, SDKErrorImpl>(callback) {
            @Override
            public void onResponse(final Call<AuthenticationWrapper> call, final Response<AuthenticationWrapper> response) {
                if (response.isSuccessful()) {
                    final AuthenticationImpl authentication = response.body().getAuthentication();
                    SdkLog.d(LOG_TAG, "attempted to authenticate - consumer is fully enrolled? " + !authentication.needsToCompleteEnrollment());
                    callback.onResponse(authentication, null);
                    // remoteLog checks isInitialized. That holds here because authenticate and
                    // authenticateMutual check the same thing before sending their request.
                    remoteLog("authentication succeeded", "member");
                } else {
                    super.onResponse(call, response);
                }
            }
        };
    }

    /**
     * Second step of initialize, also reused by setPreferredLocale. It needs restLinks to hold an
     * "initialization" link and requests it with anonymous authorization built from the client
     * key.
     */
    private void getInitialization(@Nullable final ServiceCallback<Void, SDKError> callback) {
        SdkLog.d(LOG_TAG, "fetching initialization data");
        final String url = restLinks.get("initialization").getUrl();
        final ConfigurationAPI configurationApi = apiFactory.create(url, ConfigurationAPI.class);
        final Call<InitializationWrapper> apiSvc = configurationApi.getInitialization(getAnonymousAuth(), apiUtil.getEndpoint(url));
        apiSvc.enqueue(new ApiCallback<InitializationWrapper, SDKErrorImpl>(callback) {

            @Override
            public void onResponse(final Call<InitializationWrapper> call, final Response<InitializationWrapper> response) {
                if (response.isSuccessful()) {
                    SdkLog.d(LOG_TAG, "initialization fetched");
                    // initialization must be assigned before the callback and the remote logs run.
                    // isInitialized depends on it, and remoteLog fails its initialization check
                    // without it.
                    initialization = response.body().getInitialization();
                    callback.onResponse(null, null);
                    // If DNS lookup was enabled, the result collected during initialize is sent to
                    // the server. The elapsed-time line follows and is logged both locally and
                    // remotely.
                    final DnsLookupUtil dnsLookup = DnsLookupUtil.getInstance(appContext);
                    if (dnsLookup.isEnabled()) {
                        remoteLog(dnsLookup.getLog(), "member");
                    }
                    final String initLogStr = getSdkInitTimeLog();
                    SdkLog.d(LOG_TAG, initLogStr);
                    remoteLog(initLogStr, "member");
                } else {
                    super.onResponse(call, response);
                }
            }
        });
    }

    @NonNull
    private static String[] getPermissionsBase() {
        final List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.RECORD_AUDIO);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        return permissions.toArray(new String[0]);
    }

    private SharedPreferences getPrefs() {
        return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Builds the success message with elapsed time. For example, with a start 3500 ms ago and a
     * configured timeout of 3000, it returns "initialization succeeded (3500ms) - warning this
     * exceeded configured initialization timeout of 3000ms". Within the timeout, only the first
     * part is returned.
     */
    private String getSdkInitTimeLog() {
        final int configuredTimeoutMS = appContext.getResources().getInteger(R.integer.awsdk_initialization_timeout_ms);
        final long totalTimeMS = System.currentTimeMillis() - sdkInitStartTime;
        final StringBuilder logSb = new StringBuilder();
        logSb.append("initialization succeeded (" + totalTimeMS + "ms)");
        if (totalTimeMS > configuredTimeoutMS) {
            logSb.append(" - warning this exceeded configured initialization timeout of " + configuredTimeoutMS + "ms");
            SdkLog.d(LOG_TAG, logSb.toString());
        }
        return logSb.toString();
    }

    @NonNull
    private TwoFactorAuthenticationRequest.Builder newTwoFactorAuthenticationRequest() {
        return new TwoFactorAuthenticationRequest.Builder()
                .setClientKey(getClientKey())
                .setDeviceToken(getDeviceToken())
                .setDeviceName(configUtil.getDeviceName());
    }

    /**
     * Entry point of a chain: this overload passes a null recaptcha token to the four-argument
     * form. That form builds a request with newAuthenticationRequest and sends it through
     * authenticate(AuthenticationRequest, callback).
     */
    public void authenticate(@NonNull final String username,
                             @NonNull final String password,
                             @NonNull final ServiceCallback<Authentication, SDKError> callback) {
        authenticate(username, password, null, callback);
    }

    /**
     * Authenticates with a mutual key instead of a password. It uses the "mutualUserAuthWithKey"
     * link from restLinks and sends client key, device token and device name with it. The response
     * goes through the same callback as password login.
     */
    public void authenticateMutual(@NonNull final String mutualAuthKey,
                                   @NonNull final ServiceCallback<Authentication, SDKError> callback) {
        ValidationUtil.validate(
                new ValidationUtil.Check("sdk initialization", isInitialized())
        );

        final String url = restLinks.get("mutualUserAuthWithKey").getUrl();
        final AuthenticationAPI authApi = apiFactory.create(url, AuthenticationAPI.class);
        final Call<AuthenticationWrapper> apiSvc = authApi.authenticateMutual(
                apiUtil.getEndpoint(url),
                getClientKey(),
                mutualAuthKey,
                getDeviceToken(),
                configUtil.getDeviceName()
        );
        apiSvc.enqueue(getAuthenticationCallback(callback));
    }

    /**
     * Clears every stored token in AuthStorage, whereas clearAuthentication below removes only
     * those for the current base service URL.
     */
    public void clearAllAuthentication() {
        AuthStorage.getInstance().clear();
    }

    /**
     * A failed initialization check is rethrown as UnsupportedOperationException wrapping the
     * original, so callers of this method see a single exception type.
     */
    public void clearAuthentication() throws UnsupportedOperationException {
        try {
            ValidationUtil.validate(
                    new ValidationUtil.Check("sdk initialization", isInitialized())
            );
        } catch (Exception e) {
            throw new UnsupportedOperationException(e);
        }
        AuthStorage.getInstance().clearForUrl(baseServiceUrl);
    }

    /**
     * Asks the server for platform types with the user's bearer token. getPlatformTypes below
     * instead returns the list already held by initialization.
     */
    public void fetchPlatformTypes(@NonNull ServiceCallback<List<PlatformType>, SDKError> callback) {
        ValidationUtil.validate(
                new ValidationUtil.Check("sdk initialization", isInitialized())
        );

        final String url = getBaseLink("platformTypes").getUrl();
        apiFactory.create(url, ConfigurationAPI.class).getPlatformTypes(
                getUserAuth(url), apiUtil.getEndpoint(url)
        ).enqueue(new ApiCallback<>(callback));
    }

    /**
     * Builds the anonymous Authorization value from the client key alone. It is used for calls
     * made before or without user login, such as fetching initialization and legal text.
     */
    public String getAnonymousAuth() {
        return apiUtil.getSdkAnonymousAuthorization(clientKey);
    }

    public Context getApplicationContext() {
        return appContext;
    }

    /**
     * Looks up a link by its relation name and returns null for an unknown name. restLinks stays
     * null until validateSdk responds or state is restored, so calling this earlier throws
     * NullPointerException.
     */
    public RestLink getBaseLink(@NonNull String rel) {
        return restLinks.get(rel);
    }

    public String getClientKey() {
        return clientKey;
    }

    @NonNull
    public SystemConfiguration getConfiguration() {
        ValidationUtil.validate(
                new ValidationUtil.Check("sdk initialization", isInitialized())
        );
        return initialization.getSystemConfiguration();
    }

    @NonNull
    public AppointmentService getConsumerAppointmentManager() {
        // Every manager getter delegates to ManagerFactory with the implementation class. The
        // returned object is typed as the public manager or service interface.
        return managerFactory.get(AppointmentRepository.class);
    }

    @NonNull
    public ConsumerService getConsumerManager() {
        return managerFactory.get(ConsumerServiceImpl.class);
    }

    @NonNull
    public ConsumerPaymentManager getConsumerPaymentManager() {
        return managerFactory.get(ConsumerPaymentServiceImpl.class);
    }

    @NonNull
    public ConsumerPharmacyManager getConsumerPharmacyManager() {
        return managerFactory.get(ConsumerPharmacyServiceImpl.class);
    }

    @NonNull
    public ConsumerSubscriptionManager getConsumerSubscriptionManager() {
        return managerFactory.get(ConsumerSubscriptionServiceImpl.class);
    }

    /**
     * Finds the caller's country in the supported list by equals and returns the list's own
     * instance, which carries the states. A country absent from the list gives index -1, and get
     * then throws IndexOutOfBoundsException.
     */
    public Country getCountryWithStates(@NonNull Country country) {
        final List<Country> countries = getSupportedCountries();
        final int index = countries.indexOf(country);
        return countries.get(index);
    }

    @NonNull
    public List<CreditCardType> getCreditCardTypes() {
        ValidationUtil.validate(
                new ValidationUtil.Check("sdk initialization", isInitialized())
        );
        // The double cast through a raw List turns the implementation-typed list into one typed by
        // the public interface without copying it. This is an unchecked cast and is not checked at
        // runtime.
        return (List<CreditCardType>) (List) initialization.getCreditCardTypes();
    }

    @NonNull
    public CreditCardUtil getCreditCardUtil() {
        // Each call builds a new CreditCardUtil from the current card types, so it also runs the
        // initialization check in getCreditCardTypes.
        return new CreditCardUtil(getCreditCardTypes());
    }

    /**
     * Each entry's abbreviation is the first character of its display text. For example, "Male"
     * gives "M" and "Female" gives "F", and an empty display text gives an empty abbreviation
     * instead of failing on charAt(0). MALE is always first and FEMALE second.
     */
    public List<Object> getDefaultBiologicalSexes(@NonNull String maleDisplayText, @NonNull String femaleDisplayText) {
        final List<Object> biologicalSexes = new ArrayList<>();
        biologicalSexes.add(new BiologicalSexImpl("MALE", maleDisplayText,
                !TextUtils.isEmpty(maleDisplayText) ? maleDisplayText.charAt(0) + "" : ""));
        biologicalSexes.add(new BiologicalSexImpl("FEMALE", femaleDisplayText,
                !TextUtils.isEmpty(femaleDisplayText) ? femaleDisplayText.charAt(0) + "" : ""));
        return biologicalSexes;
    }

    @NonNull
    @Override
    public Logger getDefaultLogger() {
        return LoggerProvider.getLogger(getApplicationContext());
    }

    @NonNull
    public DevicePairingManager getDevicePairingManager() {
        return managerFactory.get(DevicePairingServiceImpl.class);
    }

    /**
     * The stored value is read again on every call and overwrites the field. A random UUID is
     * generated and saved only when nothing, or an empty string, is stored. After that, every call
     * returns the same token.
     */
    public String getDeviceToken() {
        deviceToken = getPrefs().getString(KEY_PREFS_DEVICETOKEN, "");
        if (TextUtils.isEmpty(deviceToken)) {
            deviceToken = UUID.randomUUID().toString();
            SdkLog.d(LOG_TAG, "generated new device token, saved to shared prefs - " + deviceToken);
            final SharedPreferences.Editor editor = getPrefs().edit();
            editor.putString(KEY_PREFS_DEVICETOKEN, deviceToken);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a getDeviceToken call right after this already reads the new token.
            editor.apply();
        } else {
            SdkLog.d(LOG_TAG, "fetched device token from shared prefs - " + deviceToken);
        }
        return deviceToken;
    }

    public boolean getIgnorePropagation() {
        return ignorePropagation;
    }

    @NonNull
    public List<Language> getLanguages() {
        ValidationUtil.validate(
                new ValidationUtil.Check("sdk initialization", isInitialized())
        );
        // The list is sorted with LanguageComparator before it is returned, so callers get it in
        // that comparator's order.
        final List languages = initialization.getLanguages();
        Collections.sort(languages, new LanguageImpl.LanguageComparator());
        return languages;
    }

    @NonNull
    public SDKLaunchParams getLaunchParams() {
        return launchParams;
    }

    public void getLegalText(@NonNull LegalText legalText, @NonNull ServiceCallback<String, SDKError> callback) {
        ValidationUtil.validate(
                new ValidationUtil.Check("sdk initialization", isInitialized())
        );

        final String url = ((AbsSDKEntity) legalText).getLink("getText").getUrl();
        final Call<LegalTextBodyWrapper> apiSvc = apiFactory.create(url, ConfigurationAPI.class).getLegalTextBody(
                getAnonymousAuth(), apiUtil.getEndpoint(url)
        );
        apiSvc.enqueue(new ApiCallback<LegalTextBodyWrapper, SDKErrorImpl>(callback) {

            @Override
            public void onResponse(final Call<LegalTextBodyWrapper> call, final Response<LegalTextBodyWrapper> response) {
                if (response.body() != null) {
                    callback.onResponse(response.body().getBody().getLegalText(), null);
                } else {
                    super.onResponse(call, response);
                }
            }
        });
    }

    @NonNull
    public Address getNewAddress() {
        return new AddressImpl();
    }

    @NonNull
    public UploadAttachment getNewUploadAttachment() {
        return new FileAttachmentImpl();
    }

    public List<PlatformType> getPlatformTypes() {
        ValidationUtil.validate(
                new ValidationUtil.Check("sdk initialization", isInitialized())
        );
        return (List<PlatformType>) (List) initialization.getPlatformTypes();
    }

    @NonNull
    public PracticeProvidersManager getPracticeProvidersManager() {
        return managerFactory.get(PracticeProvidersServiceImpl.class);
    }

    @NonNull
    public List<PracticeSearchType> getPracticeSearchTypes() {
        return (List<PracticeSearchType>) (List) initialization.getPracticeSearchTypes();
    }

    @NonNull
    public Locale getPreferredLocale() {
        return preferredLocale;
    }

    @NonNull
    public List<ReminderOption> getReminderOptions() {
        return (List<ReminderOption>) (List) getInitialization().getReminderOptions();
    }

    @NonNull
    public String[] getRequiredPermissions() {
        // Returns the array computed once at construction, so the value does not change for the
        // life of this instance.
        return REQUIRED_PERMISSIONS_BASE;
    }

    @NonNull
    public SecureMessageManager getSecureMessageManager() {
        return managerFactory.get(SecureMessageServiceImpl.class);
    }

    /**
     * Linear search over all states in initialization by exact, case-sensitive code. The first
     * match wins, and null is returned when no state matches.
     */
    public State getStateByCode(@NonNull String stateCode) {
        for (final State state : initialization.getStates()) {
            if (state.getCode().equals(stateCode)) {
                return state;
            }
        }
        return null;
    }

    /**
     * Relies on getCountryWithStates, so a country that is not supported throws instead of
     * returning an empty list.
     */
    public List<State> getStates(@NonNull Country country) {
        return getCountryWithStates(country).getStates();
    }

    @NonNull
    public List<Country> getSupportedCountries() {
        ValidationUtil.validate(
                new ValidationUtil.Check("sdk initialization", isInitialized())
        );
        return (List<Country>) (List) initialization.getCountries();
    }

    @NonNull
    public List<Locale> getSupportedLocales() {
        // Each supported locale string is split on "_" into language and country. For example,
        // "es_US" becomes new Locale("es", "US"). A string without "_" has no second token, and
        // nextToken then throws NoSuchElementException.
        ValidationUtil.validate(
                new ValidationUtil.Check("sdk initialization", isInitialized())
        );
        final List<Locale> locales = new ArrayList<>();
        for (final String localeAsString : getConfiguration().getSupportedLocalesAsString()) {
            final StringTokenizer tokenizer = new StringTokenizer(localeAsString, "_");
            final String language = tokenizer.nextToken();
            final String country = tokenizer.nextToken();
            locales.add(new Locale(language, country));
        }
        return locales;
    }

    /**
     * The token is looked up by the request URL in AuthStorage. It returns "Bearer <token>" when
     * one is stored and null when none is stored or it is empty.
     */
    public String getUserAuth(@NonNull String url) {
        final String token = AuthStorage.getInstance().getToken(url);
        return !TextUtils.isEmpty(token) ? "Bearer " + token : null;
    }

    /**
     * Falls back to anonymous authorization when no user token is stored for the URL. This lets
     * endpoints that accept either kind work before login.
     */
    public String getUserOrAnonymousAuth(@NonNull String url) {
        return !TextUtils.isEmpty(getUserAuth(url)) ? getUserAuth(url) : getAnonymousAuth();
    }

    @NonNull
    public VisitManager getVisitManager() {
        return managerFactory.get(VisitServiceImpl.class);
    }

    @Override
    public void initialize(@NonNull final Map<Integer, Object> initParams,
                           @NonNull final ServiceCallback<Void, SDKError> callback) throws AWSDKInitializationException {
        // Keys 0 and 1 (URL and API key) are required. Key 2 (launch URI) and key 3 (instance id)
        // may be missing, and Map.get then returns null for them.
        SdkLog.d(LOG_TAG, "starting initialize");
        // init param keys: 0 base service url, 1 api key, 2 launch uri, 3 instance id
        ValidationUtil.validate(
                new ValidationUtil.Check("initParams.baseServiceUrl", initParams.containsKey(0)),
                new ValidationUtil.Check("initParams.apiKey", initParams.containsKey(1))
        );
        baseServiceUrl = (String) initParams.get(0);
        clientKey = (String) initParams.get(1);
        launchParams = new SDKLaunchParamsImpl((Uri) initParams.get(2));
        UUID instanceId = (UUID) initParams.get(3);
        // When the caller gives no instance id, a random one is used, so configUtil always has an
        // instance id after initialize.
        if (instanceId == null) {
            instanceId = UUID.randomUUID();
        }
        configUtil.setInstanceId(instanceId);

        // If enabled, the DNS lookup of the base URL runs here. Its log is sent remotely only
        // after initialization data has arrived.
        final DnsLookupUtil dnsLookup = DnsLookupUtil.getInstance(appContext);
        if (dnsLookup.isEnabled()) {
            dnsLookup.lookup(baseServiceUrl);
        } else {
            SdkLog.i(LOG_TAG, "DNS lookup disabled");
        }
        // The timer starts after the DNS lookup, so the elapsed time reported later covers the two
        // network steps only.
        sdkInitStartTime = System.currentTimeMillis();
        final Call<SDKAuthenticationWrapper> apiSvc = apiFactory.create(baseServiceUrl, ConfigurationAPI.class).validateSdk(clientKey);
        apiSvc.enqueue(new ApiCallback<SDKAuthenticationWrapper, SDKErrorImpl>(callback) {

            @Override
            public void onResponse(final Call<SDKAuthenticationWrapper> call, final Response<SDKAuthenticationWrapper> response) {
                // Success is decided by a non-null body, not by the HTTP status. When the body is
                // null, the base ApiCallback handles the response.
                if (response.body() != null) {
                    SdkLog.d(LOG_TAG, "api key validated, fetching configuration");
                    final SDKAuthenticationWrapper sdkAuthenticationWrapper = response.body();
                    // restLinks must be stored before getInitialization runs, because that method
                    // reads the "initialization" link from this map.
                    restLinks = sdkAuthenticationWrapper.getRestLinks();
                    getInitialization(callback);
                } else {
                    super.onResponse(call, response);
                }
            }
        });
    }

    public boolean isEnableHighContrastMode() {
        return enableHighContrastMode;
    }

    @Override
    public void setEnableHighContrastMode(final boolean enableHighContrastMode) {
        this.enableHighContrastMode = enableHighContrastMode;
    }

    @Override
    public boolean isInitialized() {
        // True only when all three are non-null. initialization is set only after the second
        // request succeeds, after a restore, or through setInitialization.
        return !(baseServiceUrl == null || clientKey == null || initialization == null);
    }

    /**
     * Chooses the activity by the conference platform type: "CHAT" opens the chat console and
     * "PEXIP_RTC_VIDEO" the video console. A null conference or any other type throws
     * UnsupportedVideoPlatformException.
     */
    public Intent makeConsumerVisitIntent(@NonNull VisitImpl visit, Intent intent) throws UnsupportedVideoPlatformException {
        if (visit.getConference() != null && "CHAT".equals(visit.getConference().getPlatformType())) {
            return ConsumerChatActivity.createIntent(getApplicationContext(), visit,this, intent);
        } else if (visit.getConference() != null && "PEXIP_RTC_VIDEO".equals(visit.getConference().getPlatformType())) {
            return ConsumerVideoActivity.createIntent(getApplicationContext(), visit, this, intent);
        } else {
            throw new UnsupportedVideoPlatformException();
        }
    }

    /**
     * Guest participants have only the video path. Any conference other than "PEXIP_RTC_VIDEO",
     * including a null one, throws UnsupportedVideoPlatformException.
     */
    public Intent makeGuestVideoVisitIntent(@NonNull VideoParticipantImpl participant, Intent startFrom) throws UnsupportedVideoPlatformException {
        if (participant.getConference() != null && "PEXIP_RTC_VIDEO".equals(participant.getConference().getPlatformType())) {
            return GuestVideoActivity.createIntent(getApplicationContext(), participant, this, startFrom);
        } else {
            throw new UnsupportedVideoPlatformException();
        }
    }

    /**
     * Fills in client key, device token and device name. Getting the device token may generate and
     * persist a new UUID as a side effect.
     */
    @NonNull
    public AuthenticationRequest newAuthenticationRequest(@NonNull String userName, @NonNull String password) {
        final AuthenticationRequestImpl authenticationRequest = new AuthenticationRequestImpl(userName, password);
        authenticationRequest.setClientKey(getClientKey());
        authenticationRequest.setDeviceToken(getDeviceToken());
        authenticationRequest.setDeviceName(configUtil.getDeviceName());
        return authenticationRequest;
    }

    /**
     * The remoteLog overloads chain down to the four-argument form. This one passes null content,
     * and the three-argument one adds the level "INFO".
     */
    public void remoteLog(@NonNull String message, @NonNull String info1Type) {
        remoteLog(message, null, info1Type);
    }

    /**
     * A null bundle is ignored. Fields the bundle lacks come back as null or false, except for the
     * logger priority, which keeps its current value.
     */
    public void restoreInstanceState(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            baseServiceUrl = savedInstanceState.getString(BUNDLE_BASE_SERVICE_URL);
            clientKey = savedInstanceState.getString(BUNDLE_CLIENT_KEY);
            initialization = savedInstanceState.getParcelable(BUNDLE_INITIALIZATION);
            launchParams = savedInstanceState.getParcelable(BUNDLE_LAUNCH_PARAMS);
            enableHighContrastMode = savedInstanceState.getBoolean(BUNDLE_ENABLE_HIGH_CONTRAST_MODE, false);
            // RestLinks are stored as a nested bundle.
            restLinks = parcelableUtil.fromBundle(savedInstanceState.getBundle(BUNDLE_REST_LINKS));
            // A bundle that lacks this key keeps the current priority.
            getDefaultLogger().setPriority(savedInstanceState.getInt(BUNDLE_LOG_LEVEL, getDefaultLogger().getPriority()));

            // If the bundle has no categories array, null is passed to the logger as is.
            final String[] enabledCategories = savedInstanceState.getStringArray(BUNDLE_LOG_CATEGORIES);
            getDefaultLogger().setLogCategories(enabledCategories);

            if (savedInstanceState.containsKey(BUNDLE_PREFERRED_LOCALE)) {
                final Locale locale = (Locale) savedInstanceState.getSerializable(BUNDLE_PREFERRED_LOCALE);
                if (locale != null) {
                    // This call runs after the fields above are restored, because
                    // setPreferredLocale checks isInitialized. It also forces the locale, replaces
                    // the ApiFactory and fetches initialization again. An unsupported locale is
                    // only logged, so restoring still completes.
                    try {
                        setPreferredLocale(locale, null);
                    } catch (UnsupportedLocaleException e) {
                        SdkLog.logWithCategoryError("DEFAULT", LOG_TAG, "unsupported locale", e);
                    }
                }
            }
            SdkLog.d(LOG_TAG, "AWSDK - restored instance state");
        }
    }

    /**
     * Writes nothing unless the SDK is initialized, so restoring a bundle saved earlier leaves the
     * URL, key and initialization unset. restLinks are stored as a nested bundle built by
     * ParcelableUtil.
     */
    public void saveInstanceState(final Bundle outState) {
        if ((outState != null) && this.isInitialized()) {
            outState.putString(BUNDLE_BASE_SERVICE_URL, baseServiceUrl);
            outState.putString(BUNDLE_CLIENT_KEY, clientKey);
            outState.putParcelable(BUNDLE_INITIALIZATION, initialization);
            outState.putParcelable(BUNDLE_LAUNCH_PARAMS, launchParams);
            outState.putBundle(BUNDLE_REST_LINKS, parcelableUtil.toBundle(restLinks));
            if (preferredLocale != null) {
                outState.putSerializable(BUNDLE_PREFERRED_LOCALE, preferredLocale);
            }
            outState.putInt(BUNDLE_LOG_LEVEL, getDefaultLogger().getPriority());
            outState.putStringArray(BUNDLE_LOG_CATEGORIES, getDefaultLogger().getLogCategories());
            outState.putBoolean(BUNDLE_ENABLE_HIGH_CONTRAST_MODE, enableHighContrastMode);

            SdkLog.d(LOG_TAG, "AWSDK - saved instance state");
        }
    }

    /**
     * Sends a request only when the required action is "LOGIN", compared case-insensitively. The
     * request goes to the "validateVerificationCode" link with the user's bearer token.
     */
    public void sendTwoFactorAuthenticationCode(@NonNull final Authentication authentication,
                                                @NonNull final ServiceCallback<Authentication, SDKError> callback) {
        SdkLog.d(LOG_TAG, "sendTwoFactorAuthenticationCode started");
        ValidationUtil.validate(
                new ValidationUtil.Check("sdk initialization", isInitialized())
        );

        final TwoFactorAuthenticationImpl twoFactorAuthentication = (TwoFactorAuthenticationImpl) authentication.getTwoFactorAuthentication();
        if ("LOGIN".equalsIgnoreCase(twoFactorAuthentication.getRequiredAction())) {
            final String url = twoFactorAuthentication.getLink("validateVerificationCode").getUrl();
            final AuthenticationAPI authApi = apiFactory.create(url, AuthenticationAPI.class);
            final TwoFactorAuthenticationRequest twoFactorAuthenticationRequest = newTwoFactorAuthenticationRequest().build();
            authApi.sendTwoFactorAuthenticationCode(
                    getUserAuth(url),
                    apiUtil.getEndpoint(url),
                    twoFactorAuthenticationRequest
            ).enqueue(new ApiCallback<>(callback));
        } else {
            // No request is made on this path, so the callback is never invoked.
            SdkLog.d(LOG_TAG, "setupTwoFactorAuthentication called when no login needed");
            // nothing to call in this case
        }
    }

    public void setCustomLogger(@NonNull Logger customLogger) {
        LoggerProvider.getLogger(getApplicationContext()).setLogger(customLogger);
    }

    @VisibleForTesting
    public void setInitialization(InitializationImpl initialization) {
        this.initialization = initialization;
    }

    /**
     * The locale must appear in the configured supported list. It is compared by its toString()
     * form, for example Locale("es", "US") gives "es_US". Otherwise UnsupportedLocaleException
     * carries the rejected string and the supported list.
     */
    public void setPreferredLocale(@NonNull final Locale locale,
                                   @Nullable final ServiceCallback<Void, SDKError> callback) throws UnsupportedLocaleException {
        ValidationUtil.validate(
                new ValidationUtil.Check("sdk initialization", isInitialized())
        );
        SdkLog.d(LOG_TAG, "setting preferred locale to " + locale.toString());
        final List<String> supportedLocales = getConfiguration().getSupportedLocalesAsString();
        final String selectedLocale = locale.toString();
        if (!supportedLocales.contains(selectedLocale)) {
            SdkLog.w(LOG_TAG, "Cannot set preferred locale to  " + selectedLocale + " - not supported");
            throw new UnsupportedLocaleException(selectedLocale, supportedLocales);
        }
        forceLocale(locale);
        // The old factory is released and a new one is built after the locale change, so later
        // requests are created by a factory made after the switch.
        apiFactory.release();
        apiFactory = new ApiFactory(this);
        // Initialization is fetched again and replaces the stored object. The wrapper lets a null
        // caller callback be passed, which restoreInstanceState relies on.
        getInitialization(new ServiceCallback<Void, SDKError>() {
            @Override
            public void onResponse(@Nullable final Void resp, @Nullable final SDKError error) {
                if (callback != null) {
                    callback.onResponse(resp, error);
                }
            }

            @Override
            public void onFailure(@NonNull final Throwable t) {
                if (callback != null) {
                    callback.onFailure(t);
                }
            }
        });
    }

    /**
     * Sends a request only when the required action is "SETUP", compared case-insensitively. It
     * adds the phone's last four digits and the trust-device flag to the shared request fields.
     */
    public void setupTwoFactorAuthentication(@NonNull final Authentication authentication,
                                             @NonNull final String phoneLastFourDigits,
                                             final boolean trustedDevice,
                                             @NonNull final ServiceCallback<Authentication, SDKError> callback) {
        SdkLog.d(LOG_TAG, "setupTwoFactorAuthentication started");
        ValidationUtil.validate(
                new ValidationUtil.Check("sdk initialization", isInitialized())
        );

        final TwoFactorAuthenticationImpl twoFactorAuthentication = (TwoFactorAuthenticationImpl) authentication.getTwoFactorAuthentication();
        if ("SETUP".equalsIgnoreCase(twoFactorAuthentication.getRequiredAction())) {
            final String url = twoFactorAuthentication.getLink("twoFactorAuthSetup").getUrl();
            final AuthenticationAPI authApi = apiFactory.create(url, AuthenticationAPI.class);
            final TwoFactorAuthenticationRequest twoFactorAuthenticationRequest = newTwoFactorAuthenticationRequest()
                    .setPhoneLastFourDigits(phoneLastFourDigits).setTrustDevice(trustedDevice).build();
            authApi.setupTwoFactorAuthentication(
                    getUserAuth(url),
                    apiUtil.getEndpoint(url),
                    twoFactorAuthenticationRequest
            ).enqueue(new ApiCallback<>(callback));
        } else {
            // No request is made on this path, so the callback is never invoked.
            SdkLog.d(LOG_TAG, "setupTwoFactorAuthentication called when no set up needed");
            // nothing to call in this case
        }
    }

    /**
     * Replaces the launch params with ones parsed from the new URI. Nothing else is refetched.
     */
    public void updateLaunchParams(@NonNull final Uri launchParams) {
        this.launchParams = new SDKLaunchParamsImpl(launchParams);
    }

    /**
     * Validation fills the caller's errors map first. logValidationErrors then logs whatever was
     * collected.
     */
    public void validateAddress(@NonNull final Address address, @NonNull final Map<String, String> errors) {
        // The multi-country flag comes from getConfiguration, which runs the initialization check,
        // so this method also needs an initialized SDK.
        ValidationUtil.validateAddress(true, true, address,
                getConfiguration().isMultiCountry(), errors, "address");
        ValidationUtil.logValidationErrors("address", errors);
    }

    public void validateTwoFactorAuthenticationCode(@NonNull final Authentication authentication,
                                                    @NonNull final String code,
                                                    final boolean trustedDevice,
                                                    @NonNull final ServiceCallback<Authentication, SDKError> callback) {
        SdkLog.d(LOG_TAG, "validateTwoFactorAuthenticationCode started");
        // Both checks run together. An empty or null code fails here before any link is read.
        ValidationUtil.validate(
                new ValidationUtil.Check("sdk initialization", isInitialized()),
                new ValidationUtil.Check("verification code", !TextUtils.isEmpty(code))
        );
        final TwoFactorAuthenticationImpl twoFactorAuthentication = (TwoFactorAuthenticationImpl) authentication.getTwoFactorAuthentication();

        final String url;
        // "SETUP" (case-insensitive) selects the setup link. Every other action, including
        // "LOGIN", uses the "twoFactorAuthLogin" link.
        if ("SETUP".equalsIgnoreCase(twoFactorAuthentication.getRequiredAction())) {
            url = twoFactorAuthentication.getLink("twoFactorAuthSetup").getUrl();
        } else {
            url = twoFactorAuthentication.getLink("twoFactorAuthLogin").getUrl();
        }

        final AuthenticationAPI authApi = apiFactory.create(url, AuthenticationAPI.class);
        // The trust choice is sent as remember-device here, whereas setupTwoFactorAuthentication
        // sends the same kind of flag as trust-device.
        final TwoFactorAuthenticationRequest twoFactorAuthenticationRequest = newTwoFactorAuthenticationRequest()
                .setVerificationCode(code).setRememberDevice(trustedDevice).build();
        SdkLog.i(LOG_TAG, "endpoint: " + apiUtil.getEndpoint(url));
        authApi.validateTwoFactorAuthenticationCode(
                getUserAuth(url),
                apiUtil.getEndpoint(url),
                twoFactorAuthenticationRequest
        ).enqueue(new ApiCallback<>(callback));
    }

    /**
     * Authenticate with the service.
     *
     * @param userName             username
     * @param password             password
     * @param recaptchaToken       optional token, not used
     * @param authenticationHandle the callback with either the Authentication or the SDKError
     */
    public void authenticate(@NonNull String userName,
                             @NonNull String password,
                             @Nullable String recaptchaToken,
                             @NonNull ServiceCallback<Authentication, SDKError> authenticationHandle) {
        // Builds the request from the credentials and device identity, then passes it to the
        // request-based overload. The recaptcha token never reaches the request.
        authenticate(newAuthenticationRequest(userName, password), authenticationHandle);
    }

    public void remoteLog(@NonNull String message, @Nullable String content, @NonNull String info1Type) {
        // Fills in the default level "INFO" for the four-argument form.
        remoteLog(message, content, info1Type, "INFO");
    }

    /**
     * Authenticate with the service.
     *
     * @param authenticationRequest the request with credentials and information to identify the authenticating device
     * @param callback              the callback
     */
    public void authenticate(final AuthenticationRequest authenticationRequest,
                             @NonNull final ServiceCallback<Authentication, SDKError> callback) {
        ValidationUtil.validate(
                new ValidationUtil.Check("sdk initialization", isInitialized())
        );
        final String url = restLinks.get("userAuthWithCredentials").getUrl();
        final AuthenticationAPI authApi = apiFactory.create(url, AuthenticationAPI.class);
        // The public request type is cast to AuthenticationRequestImpl. A request from any other
        // implementation throws ClassCastException before a call is enqueued.
        final Call<AuthenticationWrapper> apiSvc = authApi.authenticate(
                apiUtil.getEndpoint(url), (AuthenticationRequestImpl) authenticationRequest
        );
        apiSvc.enqueue(getAuthenticationCallback(callback));
    }

    /**
     * Log a message on the server by info key and additional content
     *
     * @param message   message body
     * @param info1     additional content
     * @param info1Type info code
     * @param level     verbosity level
     */
    public void remoteLog(@NonNull String message, @Nullable String info1, @NonNull String info1Type, @NonNull String level) {
        SdkLog.d(LOG_TAG, "start remote log: \"" + message + "\"");
        ValidationUtil.validate(
                new ValidationUtil.Check("sdk initialization", isInitialized())
        );

        // The log endpoint comes from the base links and takes the user's bearer token. When no
        // user is logged in, the token is null.
        final String url = getBaseLink("logMessage").getUrl();
        final String token = getUserAuth(url);

        final ConfigurationAPI configurationAPI = apiFactory.create(url, ConfigurationAPI.class);
        // The parameter entity is always attached, even when info1 is null.
        final LogMessageParamEntity logInfo = new LogMessageParamEntity();
        logInfo.setValue(info1);
        logInfo.setType(info1Type);

        final LogMessageEntity logMessageEntity = new LogMessageEntity();
        // A non-empty info1 adds a placeholder for the server to fill. For example, message
        // "initialization succeeded" with info1 "x" is sent as "initialization succeeded {0}" with
        // parameter value "x".
        if (!TextUtils.isEmpty(info1)) {
            logMessageEntity.setMessage(message + " {0}");
        } else {
            logMessageEntity.setMessage(message);
        }
        logMessageEntity.setLevel(level);
        logMessageEntity.setParams(logInfo);

        final Call<Void> apiSvc = configurationAPI.logMessage(token, apiUtil.getEndpoint(url), logMessageEntity);
        // NoOpCallback is passed to the base class, and both handlers are overridden here. The
        // result of a remote log is therefore only written to the local debug log and never
        // reported to a caller.
        apiSvc.enqueue(new ApiCallback<Void, SDKErrorImpl>(new NoOpCallback()) {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                SdkLog.d(LOG_TAG, "remote log message failed to send");
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    SdkLog.d(LOG_TAG, "remote log message sent");
                } else {
                    SdkLog.d(LOG_TAG, "remote log message failed to send");
                }
            }
        });
    }

    /**
     * Gets the initialization object
     *
     * @return the initialization
     */
    public InitializationImpl getInitialization() {
        return initialization;
    }

    /**
     * Runs the main constructor first, so logging is set up before restoreInstanceState adjusts
     * its priority and categories and may call setPreferredLocale.
     */
    public AWSDKImpl(@NonNull Context appContext,
                     Bundle savedInstanceState) throws AWSDKInstantiationException {
        this(appContext);
        restoreInstanceState(savedInstanceState);
    }

}
