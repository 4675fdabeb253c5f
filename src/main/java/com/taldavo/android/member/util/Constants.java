/*
 * Gathers the app's shared constants in one class with no methods or mutable state: integer
 * request codes, numeric limits for weight, height and phone entry, and string keys and
 * identifiers. The int and String fields are compile-time constants, so Java copies their values
 * into each class that reads them, and every such class must be recompiled when a value changes.
 * The Integer fields are boxed objects rather than constant expressions, so they cannot appear as
 * switch case labels and are not copied into callers.
 */
package com.taldavo.android.member.util;

public class Constants {

    /**
     * Codes 100 to 104 are distinct from each other and from the 0 to 5 group below, so a single
     * result handler can tell any two of these apart by value.
     */
    public static final int KILL_SELF = 100;
    public static final int LOGIN_REQUEST = 101;
    public static final int CHANGE_LOCATION_REQUEST = 102;
    public static final int UPDATED_TERMS_OF_USE_REQUEST = 103;
    public static final int COMPLETE_ENROLLMENT_REQUEST = 104;

    /**
     * This group mixes Integer and int: only EDIT_ACCOUNT_REQUEST is an int, so it alone can serve
     * as a switch case label. The values run 0 to 5 with no duplicates even though they are not
     * declared in numeric order.
     */
    public static final Integer ENROLLMENT_REQUEST = 0;
    public static final Integer ADD_DEPENDENT_REQUEST = 1;
    public static final Integer EDIT_DEPENDENT_REQUEST = 2;
    public static final int EDIT_ACCOUNT_REQUEST = 5;
    public static final Integer CHOOSE_WHO_REQUEST = 3;
    public static final Integer ADD_OR_LINK_DEPENDENT_REQUEST = 4;

    /**
     * The member offset is -18 and the dependent offset is -7; both are boxed Integers that
     * callers unbox when doing arithmetic with them.
     */
    public static final Integer YEAR_OF_BIRTH_OFFSET_MEMBER = -18;
    public static final Integer YEAR_OF_BIRTH_OFFSET_DEPENDENT = -7;
    /**
     * This holds 0 only because it is assigned from ENROLLMENT_REQUEST, so renumbering that
     * request code would also change this default offset.
     */
    public static final Integer YEAR_OF_BIRTH_OFFSET_DEFAULT = ENROLLMENT_REQUEST;

    /**
     * Each measurement pair has a minor part bounded inclusive-looking by MIN and MAX, 0 to 15 for
     * weight and 0 to 11 for height, and a total that must exceed 0 and stay within 1500 for
     * weight or 10 for height.
     */
    public static final int WEIGHT_MEASUREMENT_TOTAL_MUST_BE_GREATER_THAN = 0;
    public static final int MIN_WEIGHT_MINOR_MEASUREMENT = 0;
    public static final int MAX_WEIGHT_MINOR_MEASUREMENT = 15;
    public static final int MAX_TOTAL_WEIGHT_MEASUREMENT = 1500;
    public static final int HEIGHT_MEASUREMENT_TOTAL_MUST_BE_GREATER_THAN = 0;
    public static final int MIN_HEIGHT_MINOR_MEASUREMENT = 0;
    public static final int MAX_HEIGHT_MINOR_MEASUREMENT = 11;
    public static final int MAX_TOTAL_HEIGHT_MEASUREMENT = 10;

    /**
     * Fourteen is exactly the length of DEFAULT_PHONE_MASK: one open parenthesis, three digits, a
     * close parenthesis, a space, three digits, a hyphen and four digits add up to 1+3+1+1+3+1+4 =
     * 14.
     */
    public static final int US_PHONE_NUMBER_MAX_LENGTH = 14;

    public static final String PREFS_NAME = "MyPrefsFile";

    public static final String MEMBER_APP_DATA = "member_app_data";

    /**
     * Key for the Online Care base URL
     */
    public static final String ONLINE_CARE_BASE_URL = "online_care_base_url";

    /**
     * Key for the Umbrella REST Web Services URL
     */
    public static final String UMBRELLA_REST_WS_URL = "umbrella_restws_url";

    /**
     * Key for matching accounts found
     */
    public static final String MATCHING_ACCOUNTS_FOUND = "matching_accounts_found";

    /**
     * Key for the chosen provider id
     */
    public static final String CHOSEN_PROVIDER_ID = "my_provider_id";

    /**
     * Key for the chosen provider name
     */
    public static final String CHOSEN_PROVIDER_NAME = "my_provider_name";

    /**
     * Key for the chosen installation base url
     */
    public static final String CHOSEN_INSTALLATION_BASE_URL = "my_installation_base_url";

    /**
     * Key for the chosen installation name
     */
    public static final String CHOSEN_INSTALLATION_NAME = "my_installation_name";

    /**
     * Key for the chosen provider specialty
     */
    public static final String CHOSEN_PROVIDER_SPECIALTY = "my_provider_specialty";

    /**
     * Key for the authentication info.
     */
    public static final String AUTH_INFO = "auth_info";

    public static final String MY_DEVICE_ID = "my_device_id";

    public static final String TIMEZONE = "member_timezone";

    public static final String USERNAME = "my_username";

    public static final String MY_ENROLLMENT_STATUS = "my_enrollment_status";

    public static final String CHOSEN_PROVIDER_IMAGE = "my_provider_image";

    public static final String MY_DEVICE_TOKEN = "my_device_token";

    /**
     * PRACTICE_ID and PRACTICE_ID_PARAM further down share the string "practiceId", so any map or
     * bundle keyed by both treats them as the same entry.
     */
    public static final String ACCOUNT_ID = "accountId";
    public static final String PRACTICE_ID = "practiceId";
    public static final String CONFLICTING_PAIRED_ACCOUNT = "conflictingPairedAccount";
    public static final String TWO_FACTOR_TRUST_DEVICE_TOKEN = "twoFactorTrustDeviceToken";

    public static final String LINK_KEY_TWO_AUTH_LOGIN = "twoFactorAuthLogin";
    public static final String LINK_KEY_TWO_AUTH_SETUP = "twoFactorAuthSetup";
    public static final String LINK_KEY_TWO_AUTH_VALIDATE_CODE = "validateVerificationCode";
    public static final String LINK_KEY_LEGAL_NOTICES = "anonymousLegalNotice";

    /**
     * These values are dotted lookup keys, not display text; the wording shown to the user comes
     * from whatever these keys resolve to.
     */
    public static final String PASSWORD_HINT_MIN_LENGTH = "enrollment.password.tooltip.validation.minCharLength";
    public static final String PASSWORD_HINT_MAX_LENGTH = "enrollment.password.tooltip.validation.maxCharLength.mobile";
    public static final String PASSWORD_HINT_ONE_LETTER = "enrollment.password.tooltip.validation.reqAlpha";
    public static final String PASSWORD_HINT_ONE_NUMERAL = "enrollment.password.tooltip.validation.reqNum";
    public static final String PASSWORD_HINT_SPECIAL_CHARACTERS = "enrollment.password.tooltip.validation.reqSpecialChars";
    public static final String PASSWORD_HINT_INVALID_CHARACTERS = "enrollment.password.tooltip.validation.invalidChar";

    public static final String LANGUAGE_KEY = "language_key";

    public static final int DEFAULT_STATE_ID = -1;
    public static final String DEFAULT_PHONE_MASK = "(###) ###-####";

    //Telehealth link
    public static final String TELEHEALTH_LINK = "telehealthlink://";


    public static final String RESET = "reset";

    public static final String DUAL_PANE = "dualPane";

    /**
     * "tel:" is the standard telephone URI scheme, which is prefixed to a number to build a
     * dialable URI.
     */
    public static final String URI_SCHEME_TEL = "tel:";

    public static final Integer APPT_SELECTOR_DATE_LENGTH = 17;

    public static final String FIRST_AVAILABLE_VISIT = "firstAvailableVisit";

    public static final String ALL_SERVICES = "allServices";
    /**
     * Tyto integration constants.
     * {@link #TYTO_INTEGRATION_IDENTIFIER} the device integration identifier
     * {@link #TYTO_SSID_IDENTIFIER} the ssid identifier
     */
    public static final String TYTO_INTEGRATION_IDENTIFIER = "deviceIntegrationMode";
    public static final String TYTO_SSID_IDENTIFIER = "ssid";

    /**
     * Branding constants
     */
    public static final String BRANDING_NUM_OF_TILES = "numOfTiles";
    /**
     * The four quick-connect tile keys differ only in their trailing digit, 1 to 4.
     */
    public static final String BRANDING_QC_TILE_1 = "qcTile1";
    public static final String BRANDING_QC_TILE_2 = "qcTile2";
    public static final String BRANDING_QC_TILE_3 = "qcTile3";
    public static final String BRANDING_QC_TILE_4 = "qcTile4";
    public static final String BRANDING_QC_HEADER_TEXT = "qcHeaderText";
    public static final String BRANDING_STARTUP_VIEW = "startupView";
    public static final String BRANDING_OPEN_CONSUMER_ACCESS = "openConsumerAccess";
    public static final String BRANDING_PROVIDERS_LIST_TIMEOUT = "providersListTimeout";
    public static final String BRANDING_ANON_WRAPUP_TIMEOUT = "anonWrapUpTimeout";
    public static final String BRANDING_POLLING_INTERVAL = "pollingInterval";
    public static final String BRANDING_TILE = "tile";
    public static final String BRANDING_LOGO = "logo";
    public static final String BRANDING_QC_SUBHEADER_TEXT = "qcSubHeaderText";
    public static final String BRANDING_LOCALIZED_QC_HEADER_TEXTS = "localizedQcHeaderTexts";
    public static final String BRANDING_LOCALIZED_QC_SUBHEADER_TEXTS = "localizedQcSubHeaderTexts";
    public static final String BRANDING_LAST_UPDATED = "lastUpdated";
    public static final String BRANDING_FORCE_WIFI_VIDYO_CONNECTIVITY = "forceWifiVidyoConnectivity";

    public static final String PRIMARY_CATEGORY_ID_PARAM = "primaryCategoryId";
    public static final String SUB_CATEGORY_ID_PARAM = "subCategoryId";
    public static final String SPECIALTY_ID_PARAM = "specialtyId";
    public static final String MODALITY_PARAM = "modality";
    /**
     * This value "subcategoryId" differs from SUB_CATEGORY_ID_PARAM's "subCategoryId" only in
     * letter case; Java string comparison is case-sensitive, so the two are separate keys.
     */
    public static final String LAUNCH_SUB_CATEGORY_ID_PARAM = "subcategoryId";
    public static final String PRACTICE_ID_PARAM = "practiceId";

    /**
     * The value starts with a capital letter, unlike most values here, so a case-sensitive
     * comparison must match "QuickConnect" exactly.
     */
    public static final String STARTUP_QUICK_CONNECT = "QuickConnect";

    /**
     * Disclaimer types
     */
    public static final String DISCLAIMER_TYPE_PRIVACY = "privacy";
    /**
     * Despite the constant's name, the value it carries is "member", not a phrase about terms of
     * use.
     */
    public static final String DISCLAIMER_TYPE_TERMS_OF_USE = "member";

    /**
     * Each value names one part of an address (two lines, city, zip code, state, country),
     * mirroring the fields that Address exposes.
     */
    public static final String LOCATION_ADDRESS1 = "locationAddress1";
    public static final String LOCATION_ADDRESS2 = "locationAddress2";
    public static final String LOCATION_CITY = "locationCity";
    public static final String LOCATION_ZIP_CODE = "locationZipCode";
    public static final String LOCATION_STATE = "locationAddressState";
    public static final String LOCATION_COUNTRY = "locationAddressCountry";

    /**
     * "sans-serif-medium" is an Android system font family name of the kind passed to
     * Typeface.create.
     */
    public static final String FONT_SANS_SERIF_MEDIUM = "sans-serif-medium";
}
