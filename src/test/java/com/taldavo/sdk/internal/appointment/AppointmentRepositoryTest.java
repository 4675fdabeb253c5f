/*
 * Exercises the appointment manager against the server: booking, listing from a start date, lookup
 * by launch params, id and source id, update, cancel, and readiness. Each test must call signIn
 * first. It initializes the SDK, signs in the first member and sets the manager and consumer
 * fields that the helpers use. Results are checked both through the SDK's callbacks and through
 * the JSON the server keeps, such as its appointments array. Found records the appointment
 * consumer's proxy id inside the callback, which shows whether that id was set before the caller
 * was answered.
 */
package com.taldavo.sdk.internal.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldavo.sdk.SdkTestCase;
import com.taldavo.sdk.entity.SDKError;
import com.taldavo.sdk.entity.SDKLocalDate;
import com.taldavo.sdk.entity.consumer.AppointmentReadiness;
import com.taldavo.sdk.entity.consumer.Consumer;
import com.taldavo.sdk.entity.provider.Provider;
import com.taldavo.sdk.entity.visit.Appointment;
import com.taldavo.sdk.entity.visit.Visit;
import com.taldavo.sdk.internal.entity.consumer.AppointmentReadinessImpl;
import com.taldavo.sdk.internal.entity.consumer.AppointmentUpdateRequestImpl;
import com.taldavo.sdk.internal.entity.consumer.ConsumerImpl;
import com.taldavo.sdk.internal.entity.visit.AppointmentImpl;
import com.taldavo.sdk.internal.entity.visit.VisitReportDetailImpl;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import app.ui.resources.service.AppointmentService;

/**
 * A member's appointments and appointment readiness through getConsumerAppointmentManager().
 */
public class AppointmentRepositoryTest extends SdkTestCase {

    /** Keeps the appointment consumer's proxy id as it is when the callback runs. */
    static class Found extends Result<Appointment, SDKError> {
        /**
         * Stays null when there is no response, as happens for an error.
         */
        String proxyId;

        @Override
        public void onResponse(Appointment response, SDKError error) {
            // The id is read before super.onResponse, so it shows what the caller received, not a
            // state set later.
            proxyId = response == null ? null : ((ConsumerImpl) response.getConsumer()).getConsumerId().getEncryptedId();
            super.onResponse(response, error);
        }
    }

    private AppointmentService manager;
    private Consumer consumer;

    private void signIn() {
        initialize();
        consumer = signInFirstMember();
        manager = sdk.getConsumerAppointmentManager();
    }

    /**
     * Lists the member's appointments from startDate on; ok yields the response of the answered
     * result.
     */
    private List<Appointment> list(SDKLocalDate startDate) {
        final Result<List<Appointment>, SDKError> result = new Result<>();
        manager.getAppointments(consumer, startDate, result);
        return ok(result);
    }

    /**
     * Collects the encrypted ids in list order, for comparison with the seeded ids.
     */
    private static List<String> ids(List<Appointment> appointments) {
        final List<String> ids = new ArrayList<>();
        appointments.forEach(a -> ids.add(((AppointmentImpl) a).getId().getEncryptedId()));
        return ids;
    }

    @Test
    public void scheduleBothFormsThenList() {
        signIn();
        // Booked with a provider the member has seen, as the SDK hands it out.
        final Result<List<Provider>, SDKError> seen = new Result<>();
        sdk.getConsumerManager().getPastProviders(consumer, null, seen);
        // The second past provider is used. Because it comes from the SDK, it is a real Provider
        // instance as a caller would hold it.
        final Provider provider = ok(seen).get(1);
        // One day ahead: 86,400,000 ms is 24 × 60 × 60 × 1000.
        final Date tomorrow = new Date(System.currentTimeMillis() + 86_400_000L);

        // A time not in the future comes back as a field error, and nothing is sent.
        final Result<Void, SDKError> past = new Result<>();
        // The current time is not in the future, so validationErrors holds a range error. The
        // store still has only its one seeded appointment, which shows nothing was sent.
        manager.scheduleAppointment(consumer, provider, new Date(), "cough", null, null, (Visit) null, past);
        assertEquals(Map.of("appointmentDate", "FIELD_OUT_OF_RANGE"), past.validationErrors);
        assertEquals(1, server.store.getAsJsonArray("appointments").size());

        // The first real booking uses the second reminder option, which is later expected as the
        // stored email reminder.
        sent(c -> manager.scheduleAppointment(consumer, provider, tomorrow, "cough",
                sdk.getReminderOptions().get(1), null, (Visit) null, c));
        final VisitReportDetailImpl report = new Gson().fromJson("{\"engagementId\": {\"encryptedId\": \"visit-7\"}}",
                VisitReportDetailImpl.class);
        // This booking passes a visit report instead of a Visit, and the report's engagement id is
        // sent as the reconnect visit id.
        sent(c -> manager.scheduleAppointment(consumer, provider, tomorrow, "follow-up", null, null, report, c));

        final JsonObject booked = server.store.getAsJsonArray("appointments").get(1).getAsJsonObject();
        // The server keeps whole seconds, so milliseconds are dropped before comparing: for
        // example, 12345 ms becomes 12345 / 1000 * 1000 = 12000.
        assertEquals(tomorrow.getTime() / 1000 * 1000, booked.getAsJsonObject("schedule").get("scheduledStartTime").getAsLong());
        assertEquals("FIFTEEN_MIN", booked.get("emailReminder").getAsString());
        assertEquals("visit-7", server.store.getAsJsonArray("appointments").get(2).getAsJsonObject().get("reconnectVisitId").getAsString());

        final List<Appointment> fromToday = list(SDKLocalDate.fromEpochMillis(System.currentTimeMillis(), TimeZone.getDefault()));
        assertEquals(3, fromToday.size());
        // This entry is one of the member's own bookings. Its consumer carries the member's name
        // but no consumer id.
        final AppointmentImpl mine = (AppointmentImpl) fromToday.get(1);
        assertEquals("Family Clinic", mine.getPracticeName());
        assertEquals("Pat", mine.getConsumer().getFirstName());
        assertNull(((ConsumerImpl) mine.getConsumer()).getConsumerId());
        // The seeded appointment (for the dependent, on 2100-01-01) is the only one from 2099-12-01 on.
        assertEquals(List.of("appt-1"), ids(list(new SDKLocalDate(2099, 12, 1))));
        // A start date after the seeded appointment's day returns an empty list.
        assertTrue(list(new SDKLocalDate(2100, 1, 2)).isEmpty());
    }

    @Test
    public void launchFindAndFindBySourceIdSetTheProxyIdFirst() {
        signIn();
        // The appointment id travels in the query of the launch URI.
        sdk.updateLaunchParams(Uri.parse("app://launch?appointmentId=launch-appt-1"));
        final Found launched = new Found();
        manager.getAppointment(consumer, sdk.getLaunchParams(), launched);
        final Found byId = new Found();
        manager.findAppointment(consumer, "appt-1", byId);
        final Found bySource = new Found();
        manager.findAppointmentBySourceId(consumer, "ext-appt-1", bySource);
        // All three lookups resolve to the same seeded appointment for the dependent, and proxyId
        // was already set when each callback ran.
        for (Found found : new Found[]{launched, byId, bySource}) {
            assertEquals("appt-1", ((AppointmentImpl) ok(found)).getId().getEncryptedId());
            assertEquals("Robin", found.response.getConsumer().getFirstName());
            assertEquals("member-1", found.proxyId);
        }

        final Found unknown = new Found();
        manager.findAppointmentBySourceId(consumer, "ext-nope", unknown);
        // An unknown source id is answered with 404 through the callback; the call does not throw.
        assertEquals(404, await(unknown).error.getHttpResponseCode());
        // Launch params without an appointment id are refused before any request.
        sdk.updateLaunchParams(Uri.parse("app://launch"));
        // Launch params without an appointment id are refused before any request is made.
        assertThrows(IllegalArgumentException.class, () -> manager.getAppointment(consumer, sdk.getLaunchParams(), new Found()));
    }

    @Test
    public void updateThenCancel() {
        signIn();
        // With a null start date the list holds only the seeded appointment, as the emptiness
        // check after cancel confirms.
        final Appointment appointment = list(null).get(0);
        final AppointmentUpdateRequestImpl request = (AppointmentUpdateRequestImpl) manager.newAppointmentUpdateRequest();
        request.setAppointment(appointment);
        // The number is stored as given and is only formatted with punctuation by
        // getFormattedInitiatorOverridePhoneNumber.
        request.setInitiatorOverridePhoneNumber("6175550123");
        final Found updated = new Found();
        manager.updateAppointment(consumer, request, updated);
        final AppointmentImpl changed = (AppointmentImpl) ok(updated);
        assertEquals("(617) 555-0123", changed.getFormattedInitiatorOverridePhoneNumber());
        assertEquals("member-1", updated.proxyId);
        assertEquals("6175550123", ((AppointmentImpl) list(null).get(0)).getInitiatorOverridePhoneNumber());

        // Cancelling removes the appointment from the list, and cancelling it a second time is
        // answered with 404.
        ok(cancel(changed));
        assertTrue(list(null).isEmpty());
        assertEquals(404, await(cancel(changed)).error.getHttpResponseCode());
    }

    private Result<Void, SDKError> cancel(Appointment appointment) {
        final Result<Void, SDKError> result = new Result<>();
        manager.cancelAppointment(consumer, appointment, result);
        return result;
    }

    @Test
    public void readinessGetAndUpdate() {
        signIn();
        final Result<AppointmentReadiness, SDKError> first = new Result<>();
        manager.getAppointmentReadiness(consumer, first);
        final AppointmentReadinessImpl before = (AppointmentReadinessImpl) ok(first);
        // Before any tech check the member is enrolled but not yet ready.
        assertTrue(before.isEnrolled());
        assertFalse(before.isReadyForAppointment());
        assertFalse(before.hasPreviousTechCheck());

        // A new readiness object is filled with the appointment and all three device checks
        // passing. Sending it marks the member ready.
        final AppointmentReadinessImpl readiness = (AppointmentReadinessImpl) manager.newAppointmentReadiness();
        readiness.setAppointment(list(null).get(0));
        readiness.setMicrophonePassed(true);
        readiness.setSpeakerPassed(true);
        readiness.setCameraPassed(true);
        readiness.setCameraDeviceName("front");
        final Result<AppointmentReadiness, SDKError> sent = new Result<>();
        manager.updateAppointmentReadiness(consumer, readiness, sent);
        assertTrue(((AppointmentReadinessImpl) ok(sent)).isReadyForAppointment());

        // A fresh read shows the update was kept on the server, including the camera name and the
        // appointment id as the engagement id.
        final Result<AppointmentReadiness, SDKError> again = new Result<>();
        manager.getAppointmentReadiness(consumer, again);
        final AppointmentReadinessImpl after = (AppointmentReadinessImpl) ok(again);
        assertTrue(after.isReadyForAppointment() && after.getTechCheckPassed() && after.hasPreviousTechCheck());
        assertEquals("front", after.getCameraDeviceName());
        assertEquals("appt-1", after.getEngagementId());
    }

    @Test
    public void readinessOffIsRefusedBeforeAnyRequest() {
        // Readiness is switched off in the server configuration before signIn, so the SDK loads it
        // already disabled.
        server.store.getAsJsonObject("systemConfiguration").addProperty("appointmentReadinessEnabled", false);
        signIn();
        final Result<AppointmentReadiness, SDKError> result = new Result<>();
        assertThrows(IllegalArgumentException.class, () -> manager.getAppointmentReadiness(consumer, result));
        assertThrows(IllegalArgumentException.class,
                () -> manager.updateAppointmentReadiness(consumer, manager.newAppointmentReadiness(), result));
        // Both calls throw before any request is made. The result stays unanswered, and the
        // server's readiness record is still an empty object.
        assertFalse(result.done);
        assertEquals(JsonParser.parseString("{}"), server.store.get("appointmentReadiness"));
    }
}
