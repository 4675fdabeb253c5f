/*
 * Tests the consumer manager's account flows against the test server from ConsumerTestCase:
 * checking and enrolling members, finishing a partial enrollment, editing the account, recovering
 * an email or password, and accepting legal texts. Each step creates a fresh Result, passes it to
 * one manager method, and then asserts on its response, its refusal code or its validationErrors
 * map. Later steps in a test depend on earlier ones, such as signing in with a password that an
 * earlier call set. account() also reads the server's stored members directly to show that a
 * refused update never reached it.
 */
package com.taldavo.sdk.internal.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.taldavo.sdk.entity.SDKError;
import com.taldavo.sdk.entity.SDKLocalDate;
import com.taldavo.sdk.entity.authentication.Authentication;
import com.taldavo.sdk.entity.consumer.Consumer;
import com.taldavo.sdk.entity.consumer.Notifications;
import com.taldavo.sdk.internal.entity.consumer.ConsumerImpl;
import com.taldavo.sdk.internal.entity.consumer.ConsumerUpdateImpl;
import com.taldavo.sdk.internal.entity.consumer.NotificationsImpl;
import com.taldavo.sdk.internal.entity.consumer.RecoverEmailResponseImpl;
import com.taldavo.sdk.internal.entity.enrollment.CompleteEnrollmentImpl;
import com.taldavo.sdk.internal.entity.enrollment.ConsumerEnrollmentImpl;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Enrollment, the member's account, recovery and legal texts through the consumer manager.
 */
public class ConsumerAccountTest extends ConsumerTestCase {

    @Test
    public void enrollment() {
        final Result<Boolean, SDKError> known = new Result<>();
        manager.checkConsumerExists("PAT.DOE@example.com", known);
        assertTrue(ok(known));
        final Result<Boolean, SDKError> unknown = new Result<>();
        manager.checkConsumerExists("nobody@example.com", unknown);
        assertFalse(ok(unknown));

        final Result<String, SDKError> disclaimer = new Result<>();
        manager.getEnrollmentDisclaimer(disclaimer);
        assertTrue(ok(disclaimer).contains("By enrolling"));
        // Canada offers exactly one enrollment state, Ontario.
        assertEquals(List.of(state("CA", "ON")), manager.getEnrollmentStates(country("CA")));

        final ConsumerEnrollmentImpl bad = (ConsumerEnrollmentImpl) manager.getNewConsumerEnrollment();
        bad.setEmail("not-an-email");
        final Map<String, String> messages = new HashMap<>();
        // Validation does not return anything; it adds field-name-to-code entries to the given
        // map. An enrollment with only a malformed email yields FIELD_REQUIRED for firstName and
        // FIELD_INVALID_FORMAT for email.
        manager.validateConsumerEnrollment(bad, messages);
        assertEquals("FIELD_REQUIRED", messages.get("firstName"));
        assertEquals("FIELD_INVALID_FORMAT", messages.get("email"));
        // The map is reused, and entries left from the bad enrollment would break the empty-map
        // check below.
        messages.clear();
        manager.validateConsumerEnrollment(enrollment("Ann", "Lee", "ann.lee@example.com"), messages);
        assertEquals(Map.of(), messages);

        final Result<Consumer, Object> enrolled = new Result<>();
        manager.enrollConsumer(enrollment("Ann", "Lee", "ann.lee@example.com"), enrolled);
        final Consumer ann = ok(enrolled);
        assertEquals("Ann Lee", ann.getFullName());
        // Only names and email are passed here, so the residence, city and birth date asserted
        // below come from the base class's enrollment helper.
        assertEquals("MA", residence(ann));
        assertEquals("Boston", ann.getAddress().getCity());
        assertEquals(new SDKLocalDate(1990, 7, 4), ann.getDob());
        // A second enrollment with the same email is refused.
        final Result<Consumer, Object> again = new Result<>();
        // This email differs from Ann's only in case, and the last name differs, yet the server
        // still refuses it. The duplicate test therefore rests on the email regardless of case.
        manager.enrollConsumer(enrollment("Ann", "Other", "Ann.Lee@example.com"), again);
        assertEquals("MEMBER_ALREADY_EXISTS", refused(again));

        final Result<Authentication, Object> registered = new Result<>();
        // registerConsumer yields an Authentication rather than a Consumer, so the member is read
        // back from it.
        manager.registerConsumer(enrollment("Bo", "Kim", "bo.kim@example.com"), registered);
        assertEquals("Bo", consumer(ok(registered)).getFirstName());
        // Enrollment gave Ann the password Welcome#2024, which is the one this sign-in uses.
        assertNotNull(signIn("ann.lee@example.com", "Welcome#2024"));
    }

    @Test
    public void completeEnrollmentOfPartlyEnrolledMember() {
        // Lee is seeded as partly enrolled with the temporary password Temp#0001.
        final Authentication partial = signIn("lee.park@example.com", "Temp#0001");
        assertTrue(partial.needsToCompleteEnrollment());
        // A partial authentication makes getConsumer throw right away instead of reporting through
        // the Result.
        assertThrows(IllegalArgumentException.class, () -> manager.getConsumer(partial, new Result<>()));
        // The completion carries the current email and password; the new password and residence
        // are set on it next.
        final CompleteEnrollmentImpl complete = (CompleteEnrollmentImpl) manager.newCompleteEnrollment("lee.park@example.com", "Temp#0001");
        complete.setNewPassword("Fresh#2024");
        complete.setLegalResidence(state("US", "NY"));
        final Result<Consumer, Object> completed = new Result<>();
        manager.completeEnrollment(partial, complete, completed);
        assertEquals("NY", residence(ok(completed)));

        // The member is now fully enrolled, with the new password.
        final Authentication full = signIn("lee.park@example.com", "Fresh#2024");
        assertFalse(full.needsToCompleteEnrollment());
        // The reverse check: a fully enrolled authentication makes completeRegistration throw.
        assertThrows(IllegalArgumentException.class, () -> manager.completeRegistration(full, complete, new Result<>()));
        final Result<Authentication, Object> late = new Result<>();
        // The stale partial authentication gets past the argument check, but the server refuses it
        // because the member is already enrolled.
        manager.completeRegistration(partial, complete, late);
        assertEquals("ALREADY_ENROLLED", refused(late));
    }

    @Test
    public void completeRegistrationOfPartlyEnrolledMember() {
        final Authentication partial = signIn("lee.park@example.com", "Temp#0001");
        final Result<Authentication, Object> wrong = new Result<>();
        // Completing with a wrong current password is refused with AUTHENTICATION_FAILED rather
        // than an exception.
        manager.completeRegistration(partial, manager.newCompleteEnrollment("lee.park@example.com", "Guess#1"), wrong);
        assertEquals("AUTHENTICATION_FAILED", refused(wrong));
        final Result<Authentication, Object> registered = new Result<>();
        // Only the seeded email and password are given, with no new password or residence, and the
        // result is a full authentication.
        manager.completeRegistration(partial, manager.newCompleteEnrollment("lee.park@example.com", "Temp#0001"), registered);
        final Authentication full = ok(registered);
        assertFalse(full.needsToCompleteEnrollment());
        assertEquals("Lee", consumer(full).getFirstName());
    }

    @Test
    public void account() {
        final Consumer pat = consumer(signIn("pat.doe@example.com", "Secret#1234"));
        assertEquals("Pat Doe", pat.getFullName());

        final ConsumerUpdateImpl update = (ConsumerUpdateImpl) manager.getNewConsumerUpdate(pat);
        update.setPhone("6175550111");
        update.setEmail("pat.d@example.com");
        final Map<String, String> messages = new HashMap<>();
        // A new phone and a well-formed email produce no messages.
        manager.validateConsumerUpdate(update, messages);
        assertEquals(Map.of(), messages);
        final Result<Consumer, Object> updated = new Result<>();
        manager.updateConsumer(update, updated);
        assertEquals("6175550111", ok(updated).getPhone());
        final Result<Consumer, SDKError> refreshed = new Result<>();
        // Fetching the member again shows the email change was stored on the server, not only in
        // the returned object.
        manager.refreshConsumer(pat, refreshed);
        assertEquals("pat.d@example.com", ok(refreshed).getEmail());

        // A bad field is reported without a request; a dependent can't be updated this way.
        update.setEmail("pat.d@");
        final Result<Consumer, Object> invalid = new Result<>();
        // updateConsumer validates before sending. The malformed email comes back in
        // validationErrors, and the stored first member below still has the earlier email.
        manager.updateConsumer(update, invalid);
        assertEquals(Map.of("email", "FIELD_INVALID_FORMAT"), invalid.validationErrors);
        assertEquals("pat.d@example.com", server.store.getAsJsonArray("members").get(0).getAsJsonObject().get("email").getAsString());
        final Result<List<Consumer>, SDKError> dependents = new Result<>();
        manager.getDependents(pat, dependents);
        final ConsumerUpdateImpl dependentUpdate = (ConsumerUpdateImpl) manager.getNewConsumerUpdate(ok(dependents).get(0));
        // Updates built from a dependent are rejected with an exception before any request.
        assertThrows(IllegalArgumentException.class, () -> manager.updateConsumer(dependentUpdate, new Result<>()));
        // With no consumer, or no restricted fields for an HP consumer, every field is editable.
        assertTrue(new ConsumerUpdateImpl().isEditable("dob"));
        assertTrue(new ConsumerUpdateImpl(new Gson().fromJson("{'memberType':'HP'}", ConsumerImpl.class), null, sdk)
                .isEditable("dob"));

        final Result<Void, SDKError> moved = new Result<>();
        // The change is applied to pat itself, so residence(pat) reads NY without a refresh.
        manager.setLegalResidence(pat, state("US", "NY"), moved);
        ok(moved);
        assertEquals("NY", residence(pat));
        final Result<Void, SDKError> notResidence = new Result<>();
        // A Canadian province is not accepted as a legal residence; the refusal leaves pat's
        // residence at NY.
        manager.setLegalResidence(pat, state("CA", "QC"), notResidence);
        assertEquals("INVALID_STATE", refused(notResidence));
        assertEquals("NY", residence(pat));

        final Result<Void, SDKError> key = new Result<>();
        // Adding a known key succeeds, and an unknown key is refused with INVALID_SERVICE_KEY.
        manager.addServiceKey(pat, "WELLNESS-2024", key);
        ok(key);
        final Result<Void, SDKError> unknownKey = new Result<>();
        manager.addServiceKey(pat, "NO-SUCH-KEY", unknownKey);
        assertEquals("INVALID_SERVICE_KEY", refused(unknownKey));

        final Result<Notifications, SDKError> notifications = new Result<>();
        manager.getNotifications(pat, notifications);
        // Pat has one unread inbox message and no pending dependent access requests.
        assertEquals(1, ((NotificationsImpl) ok(notifications)).getUnreadInboxCount());
        assertEquals(0, ((NotificationsImpl) notifications.response).getDependentAccessRequestCount());
    }

    @Test
    public void recoveryAndLegal() {
        final Result<Object, SDKError> recovered = new Result<>();
        // The last name matches in lower case. With the birth date, it recovers Pat's email with
        // everything after the first letter of the local part masked.
        manager.recoverEmail("doe", new SDKLocalDate(1980, 5, 17), recovered);
        assertEquals("p***@example.com", ((RecoverEmailResponseImpl) ok(recovered)).getRedactedEmail());
        final Result<Object, SDKError> missing = new Result<>();
        manager.recoverEmail("", new SDKLocalDate(1980, 5, 17), missing);
        // An empty last name is refused as a validation error on lastName.
        assertEquals(Map.of("lastName", "FIELD_REQUIRED"), await(missing).validationErrors);

        final Result<Void, SDKError> reset = new Result<>();
        // A reset needs email, last name and birth date to match together. A wrong name and a
        // wrong date both give the same MEMBER_NOT_FOUND code.
        manager.resetPassword("pat.doe@example.com", "Doe", new SDKLocalDate(1980, 5, 17), reset);
        ok(reset);
        final Result<Void, SDKError> wrongName = new Result<>();
        manager.resetPassword("pat.doe@example.com", "Roe", new SDKLocalDate(1980, 5, 17), wrongName);
        assertEquals("MEMBER_NOT_FOUND", refused(wrongName));
        final Result<Void, SDKError> wrongDob = new Result<>();
        manager.resetPassword("pat.doe@example.com", "Doe", new SDKLocalDate(1980, 5, 18), wrongDob);
        assertEquals("MEMBER_NOT_FOUND", refused(wrongDob));

        // Sam is seeded with a disclaimer still to accept.
        final Authentication sam = signIn("sam.roe@example.com", "Secret#5678");
        final Result<String, SDKError> notice = new Result<>();
        manager.getLegalNotice("TWO_FACTOR_AUTH_TERMS_OF_USE", sam, notice);
        assertTrue(ok(notice).contains("text message"));
        assertNotNull(sam.getOutstandingDisclaimer());
        final Result<Void, SDKError> accepted = new Result<>();
        manager.acceptOutstandingDisclaimer(sam, accepted);
        ok(accepted);
        // Only a fresh sign-in is checked for the cleared disclaimer; the earlier sam
        // authentication is not re-read.
        assertNull(signIn("sam.roe@example.com", "Secret#5678").getOutstandingDisclaimer());
    }
}
