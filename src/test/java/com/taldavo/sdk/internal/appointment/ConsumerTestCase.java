/*
 * Base class for the consumer manager's tests. Before each test it initializes the SDK and takes
 * its consumer manager. Its helpers wait for a refusal and read its reason, look up countries and
 * states in the SDK's supported list, and build a complete enrollment.
 */
package com.taldavo.sdk.internal.appointment;

import static org.junit.Assert.assertNotNull;

import com.taldavo.sdk.SdkTestCase;
import com.taldavo.sdk.entity.Country;
import com.taldavo.sdk.entity.SDKError;
import com.taldavo.sdk.entity.SDKLocalDate;
import com.taldavo.sdk.entity.State;
import com.taldavo.sdk.entity.consumer.Consumer;
import com.taldavo.sdk.internal.entity.AddressImpl;
import com.taldavo.sdk.internal.entity.consumer.ConsumerImpl;
import com.taldavo.sdk.internal.entity.enrollment.ConsumerEnrollmentImpl;

import org.junit.Before;

import app.ui.resources.service.ConsumerService;

/**
 * Base of the consumer manager's tests: an initialized SDK, its consumer manager, refusals and a
 * complete enrollment of a new member.
 */
public abstract class ConsumerTestCase extends SdkTestCase {

    /**
     * Set anew before every test by start, after initialize has run.
     */
    ConsumerService manager;

    @Before
    public void start() {
        initialize();
        manager = sdk.getConsumerManager();
    }

    /** The reason of the server's refusal. */
    static String refused(Result<?, ?> result) {
        // Waits for the call to finish first; if the call succeeds, the assertion below fails the
        // test.
        await(result);
        assertNotNull("expected a refusal", result.error);
        // The cast is needed because Result's error type is a wildcard here.
        return ((SDKError) result.error).getSDKErrorReason();
    }

    static String residence(Consumer consumer) {
        return ((ConsumerImpl) consumer).getLegalResidence().getCode();
    }

    Country country(String code) {
        // findFirst().get() throws NoSuchElementException for a code the SDK does not support,
        // which fails the test at once.
        return sdk.getSupportedCountries().stream().filter(c -> c.getCode().equals(code)).findFirst().get();
    }

    State state(String country, String code) {
        return country(country).getStates().stream().filter(s -> s.getCode().equals(code)).findFirst().get();
    }

    /** A complete enrollment of a new member living in Boston. */
    ConsumerEnrollmentImpl enrollment(String firstName, String lastName, String email) {
        // Everything except the name and email is fixed, so callers can enroll several members
        // that differ only in those fields; Massachusetts serves as both the legal residence and
        // the address state.
        final ConsumerEnrollmentImpl enrollment = (ConsumerEnrollmentImpl) manager.getNewConsumerEnrollment();
        enrollment.setFirstName(firstName);
        enrollment.setLastName(lastName);
        enrollment.setEmail(email);
        enrollment.setPassword("Welcome#2024");
        enrollment.setDob(new SDKLocalDate(1990, 7, 4));
        enrollment.setGender("FEMALE");
        enrollment.setGenderIdentityKey("WOMAN");
        enrollment.setLegalResidence(state("US", "MA"));
        enrollment.setAcceptedDisclaimer(true);
        final AddressImpl address = new AddressImpl();
        address.setAddress1("9 Elm St");
        address.setCity("Boston");
        address.setState(state("US", "MA"));
        address.setCountry(country("US"));
        address.setZipCode("02118");
        enrollment.setAddress(address);
        return enrollment;
    }
}
