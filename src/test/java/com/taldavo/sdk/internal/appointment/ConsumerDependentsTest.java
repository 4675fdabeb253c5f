/*
 * Tests a member's dependents and the request-and-answer flow by which another member gains access
 * to them, all through the consumer manager. The helpers build dependent enrollments for a parent
 * and read a member's dependents as first names in list order, so name assertions check order as
 * well. dependentAccess runs a two-round handshake. A second parent's duplicate enrollment of
 * Pat's seeded dependent Robin is refused, the second parent asks for access, and Pat declines the
 * first request and accepts the second.
 */
package com.taldavo.sdk.internal.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.taldavo.sdk.entity.SDKError;
import com.taldavo.sdk.entity.SDKLocalDate;
import com.taldavo.sdk.entity.consumer.Consumer;
import com.taldavo.sdk.entity.consumer.DependentAccessRequestAnswer;
import com.taldavo.sdk.entity.consumer.DependentUpdate;
import com.taldavo.sdk.entity.consumer.Notifications;
import com.taldavo.sdk.internal.entity.consumer.DependentAccessRequestAnswerImpl;
import com.taldavo.sdk.internal.entity.consumer.DependentUpdateImpl;
import com.taldavo.sdk.internal.entity.consumer.NotificationsImpl;
import com.taldavo.sdk.internal.entity.enrollment.DependentEnrollmentImpl;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * A member's dependents and access to another member's dependents through the consumer
 * manager.
 */
public class ConsumerDependentsTest extends ConsumerTestCase {

    /**
     * Last name and both gender fields are fixed; only first name and birth date vary per call.
     */
    private DependentEnrollmentImpl dependent(Consumer parent, String firstName, SDKLocalDate dob) {
        final DependentEnrollmentImpl enrollment = (DependentEnrollmentImpl) manager.getNewDependentEnrollment(parent);
        enrollment.setFirstName(firstName);
        enrollment.setLastName("Doe");
        enrollment.setDob(dob);
        enrollment.setGender("MALE");
        enrollment.setGenderIdentityKey("MAN");
        return enrollment;
    }

    private List<Consumer> dependents(Consumer consumer) {
        final Result<List<Consumer>, SDKError> dependents = new Result<>();
        manager.getDependents(consumer, dependents);
        return ok(dependents);
    }

    private static List<String> names(List<Consumer> consumers) {
        // Order is kept, so comparing these lists also checks the order the server returns.
        return consumers.stream().map(Consumer::getFirstName).collect(Collectors.toList());
    }

    @Test
    public void dependents() {
        final Consumer pat = consumer(signIn("pat.doe@example.com", "Secret#1234"));
        final Map<String, String> messages = new HashMap<>();
        // A new enrollment starts from the parent's names; the rest must be given.
        manager.validateDependentEnrollment(manager.getNewDependentEnrollment(pat), messages);
        // Only birth date, biological sex and gender are missing from a fresh enrollment, because
        // the names come from the parent.
        assertEquals(Set.of("dob", "biologicalSex", "gender"), messages.keySet());

        final Result<Consumer, SDKError> enrolled = new Result<>();
        manager.enrollDependent(dependent(pat, "Casey", new SDKLocalDate(2018, 4, 3)), enrolled);
        final Consumer casey = ok(enrolled);
        assertTrue(casey.isDependent());
        // With the duplicate check on, a dependent the server holds already is refused.
        final Result<Consumer, SDKError> duplicate = new Result<>();
        // The three-argument overload with true turns on the duplicate check. "robin" in lower
        // case still matches the seeded Robin, born 2010-01-01.
        manager.enrollDependent(dependent(pat, "robin", new SDKLocalDate(2010, 1, 1)), true, duplicate);
        assertEquals("DUPLICATE_DEPENDENT", refused(duplicate));
        // The refused duplicate is not added; Casey follows the seeded Robin.
        assertEquals(List.of("Robin", "Casey"), names(dependents(pat)));

        final DependentUpdateImpl update = (DependentUpdateImpl) manager.getNewDependentUpdate(casey);
        // A single space counts as missing.
        update.setLastName(" ");
        messages.clear();
        manager.validateDependentUpdate(update, messages);
        assertEquals(Map.of("lastName", "FIELD_REQUIRED"), messages);
        update.setLastName("Doe");
        update.setFirstName("Cassie");
        final Result<Consumer, SDKError> updated = new Result<>();
        manager.updateDependent(update, updated);
        assertEquals("Cassie", ok(updated).getFirstName());
        // The renamed dependent keeps its place in the list.
        assertEquals(List.of("Robin", "Cassie"), names(dependents(pat)));
        // A member who is not a dependent is refused.
        final DependentUpdate notDependent = manager.getNewDependentUpdate(pat);
        // The check is made before any request and surfaces as an exception.
        assertThrows(IllegalArgumentException.class, () -> manager.updateDependent(notDependent, new Result<>()));
    }

    @Test
    public void dependentAccess() {
        // A second parent enrolls; Pat declines the first request for Robin and accepts the second.
        final Result<Consumer, Object> enrolled = new Result<>();
        manager.enrollConsumer(enrollment("Alex", "Doe", "alex.doe@example.com"), enrolled);
        final Consumer alex = ok(enrolled);
        // First round: Alex's duplicate enrollment is refused and Alex asks Pat for access.
        askForRobin(alex);
        final Consumer pat = consumer(signIn("pat.doe@example.com", "Secret#1234"));
        final Result<Notifications, SDKError> notifications = new Result<>();
        manager.getNotifications(pat, notifications);
        // Pat now sees exactly one pending access request.
        assertEquals(1, ((NotificationsImpl) ok(notifications)).getDependentAccessRequestCount());
        final DependentAccessRequestAnswerImpl first = accessRequest(pat);
        assertEquals("Alex", first.getRequester().getFirstName());
        assertEquals(List.of("Robin"), names(first.getDependents()));
        final Result<Void, SDKError> declined = new Result<>();
        manager.declineDependentAccessRequest(first, declined);
        ok(declined);
        final Result<DependentAccessRequestAnswer, SDKError> none = new Result<>();
        manager.getDependentAccessRequests(pat, none);
        // With the only request declined, the lookup reports NOT_FOUND rather than an empty
        // answer.
        assertEquals("NOT_FOUND", refused(none));

        // The returned authentication is not kept. These sign-ins matter only for what signing in
        // changes for the calls that follow.
        signIn("alex.doe@example.com", "Welcome#2024");
        askForRobin(alex);
        signIn("pat.doe@example.com", "Secret#1234");
        final DependentAccessRequestAnswerImpl second = accessRequest(pat);
        final Result<Void, SDKError> accepted = new Result<>();
        // All dependents named in the request are granted.
        manager.acceptDependentAccessRequest(second, second.getDependents(), accepted);
        ok(accepted);
        signIn("alex.doe@example.com", "Welcome#2024");
        // After acceptance, Robin appears among Alex's dependents.
        assertEquals(List.of("Robin"), names(dependents(alex)));
    }

    /** Alex's enrollment of Pat's dependent is refused; Alex then asks Pat for access. */
    private void askForRobin(Consumer alex) {
        final Result<Consumer, SDKError> duplicate = new Result<>();
        // Robin with this birth date matches Pat's seeded dependent, so the duplicate check
        // refuses it.
        manager.enrollDependent(dependent(alex, "Robin", new SDKLocalDate(2010, 1, 1)), true, duplicate);
        assertEquals("DUPLICATE_DEPENDENT", refused(duplicate));
        final Result<List<Consumer>, SDKError> requested = new Result<>();
        manager.requestDependentAccess(alex, "I am Robin's other parent", requested);
        // The request itself returns an empty list of consumers.
        assertEquals(List.of(), ok(requested));
    }

    private DependentAccessRequestAnswerImpl accessRequest(Consumer guardian) {
        final Result<DependentAccessRequestAnswer, SDKError> answer = new Result<>();
        manager.getDependentAccessRequests(guardian, answer);
        return (DependentAccessRequestAnswerImpl) ok(answer);
    }
}
