/*
 * Part of the stand-in for the telehealth platform's REST service (see StandInServer): a
 * member's appointments and appointment readiness.
 */
package com.taldavo.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;

import static com.taldavo.stubs.MemberRoutes.consumerOf;
import static com.taldavo.stubs.StandInServer.get;
import static com.taldavo.stubs.StandInServer.id;

/**
 * Appointments live in the store's "appointments": each is the appointment entity's JSON plus
 * stand-in-only keys "memberId" (the member who booked it), "dependentId" (when it is for one of
 * the member's dependents, who is then its member and the booker its memberProxy) and "launchId"
 * (the appointment id a launch link carries). New ones are booked with a provider of the store's
 * "providers". Readiness is kept in "appointmentReadiness" by consumer id.
 */
final class AppointmentRoutes {

    private static final String[] STAND_IN_KEYS = {"memberId", "dependentId", "launchId"};

    private AppointmentRoutes() {
    }

    static void register(StandInServer server) {
        final JsonObject store = server.store;
        server.restLinks.put("telehealthAppointment", "appointments/launch");
        server.consumerLinks.put("appointments", "members/{id}/appointments");
        server.consumerLinks.put("scheduleAppointment", "members/{id}/appointments/schedule");
        server.consumerLinks.put("appointmentDeepLink", "members/{id}/appointment");
        server.consumerLinks.put("appointmentReadiness", "members/{id}/appointmentReadiness");

        // The consumer's appointments (a member's include its dependents'), from the start date on.
        server.route("GET", "members/([^/]+)/appointments", request -> {
            final JsonObject member = MemberRoutes.member(server, request);
            final String consumerId = id(consumerOf(member, request.path.group(1)));
            final String startDate = request.params().get("startDate");
            final long start = startDate == null ? Long.MIN_VALUE
                    : LocalDate.parse(startDate).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            final JsonArray appointments = new JsonArray();
            for (JsonElement element : store.getAsJsonArray("appointments")) {
                final JsonObject appointment = element.getAsJsonObject();
                if (appointment.get("memberId").getAsString().equals(id(member))
                        && (consumerId.equals(id(member)) || consumerId.equals(string(appointment, "dependentId")))
                        && appointment.getAsJsonObject("schedule").get("scheduledStartTime").getAsLong() >= start) {
                    appointments.add(answer(server, member, appointment));
                }
            }
            return StandInServer.wrap("appointments", appointments);
        });

        server.route("POST", "members/([^/]+)/appointments/schedule", request -> {
            final JsonObject member = MemberRoutes.member(server, request);
            final Map<String, String> form = request.params();
            consumerOf(member, form.get("consumerId"));
            final JsonObject provider = get(store.getAsJsonArray("providers"), "id", form.get("providerId"));
            final JsonObject practice = provider.getAsJsonObject("practice");
            if (!id(practice).equals(form.get("practiceId"))) {
                throw new StandInServer.Failure(400, "INVALID_PARAMETER", "the provider is not in that practice");
            }
            final JsonObject schedule = new JsonObject();
            schedule.addProperty("scheduledStartTime",
                    StandInServer.epochMillis(form.get("appointmentDate")));
            schedule.addProperty("isScheduled", true);
            final JsonObject appointment = new JsonObject();
            appointment.add("id", server.newId());
            appointment.addProperty("sourceId", "source-" + id(appointment));
            appointment.addProperty("launchId", "launch-" + id(appointment));
            appointment.addProperty("memberId", id(member));
            if (form.get("dependentId") != null) {
                appointment.addProperty("dependentId", id(consumerOf(member, form.get("dependentId"))));
            }
            appointment.add("providerProxy", provider.deepCopy());
            appointment.add("practiceName", practice.get("name"));
            appointment.add("schedule", schedule);
            appointment.addProperty("disposition", "SCHEDULED");
            for (String key : new String[]{"reason", "emailReminder", "smsReminder", "reconnectVisitId"}) {
                appointment.addProperty(key, form.get(key));
            }
            store.getAsJsonArray("appointments").add(appointment);
            return null;
        });

        // Deep link: by the appointment's id or its source id.
        server.route("GET", "members/([^/]+)/appointment", request -> {
            final JsonObject member = MemberRoutes.member(server, request);
            consumerOf(member, request.path.group(1));
            final Map<String, String> params = request.params();
            return wrap(server, member, params.containsKey("sourceId")
                    ? appointment(store, member, "sourceId", params.get("sourceId"))
                    : appointment(store, member, "id", params.get("id")));
        });

        server.route("GET", "appointments/launch", request -> {
            final JsonObject member = MemberRoutes.member(server, request);
            return wrap(server, member, appointment(store, member, "launchId", request.params().get("id")));
        });

        server.route("PUT", "appointments/([^/]+)", request -> {
            final JsonObject member = MemberRoutes.member(server, request);
            final JsonObject appointment = appointment(store, member, "id", request.path.group(1));
            final String phone = string(request.json(), "initiatorOverridePhoneNumber");
            appointment.addProperty("initiatorEngagementOverridePhone", phone);
            appointment.addProperty("formattedInitiatorEngagementOverridePhone", phone == null || phone.length() != 10 ? phone
                    : "(" + phone.substring(0, 3) + ") " + phone.substring(3, 6) + "-" + phone.substring(6));
            return wrap(server, member, appointment);
        });

        server.route("POST", "appointments/([^/]+)/cancel", request -> {
            final JsonObject member = MemberRoutes.member(server, request);
            store.getAsJsonArray("appointments").remove(appointment(store, member, "id", request.path.group(1)));
            return null;
        });

        server.route("GET", "members/([^/]+)/appointmentReadiness", request ->
                readiness(store, id(consumerOf(MemberRoutes.member(server, request), request.path.group(1)))));

        // The sent results replace the kept ones; all three devices passing makes the consumer ready.
        server.route("PUT", "members/([^/]+)/appointmentReadiness", request -> {
            final String consumerId = id(consumerOf(MemberRoutes.member(server, request), request.path.group(1)));
            final JsonObject readiness = request.json().getAsJsonObject("appointmentReadiness");
            readiness.remove("links");
            readiness.remove("href");
            final boolean passed = readiness.get("microphonePassed").getAsBoolean()
                    && readiness.get("speakerPassed").getAsBoolean() && readiness.get("cameraPassed").getAsBoolean();
            readiness.add("enrolled", readiness(store, consumerId).get("enrolled"));
            readiness.addProperty("techCheckPassed", passed);
            readiness.addProperty("readyForAppointment", passed);
            if (passed) {
                readiness.addProperty("datePassedTechCheck", System.currentTimeMillis());
            }
            store.getAsJsonObject("appointmentReadiness").add(consumerId, readiness);
            return readiness;
        });
    }

    /** The consumer's kept readiness; one not tested yet has only tech checks enabled. */
    private static JsonObject readiness(JsonObject store, String consumerId) {
        final JsonObject all = store.getAsJsonObject("appointmentReadiness");
        if (!all.has(consumerId)) {
            final JsonObject readiness = new JsonObject();
            readiness.addProperty("enrolled", true);
            readiness.addProperty("techCheckEnabled", true);
            all.add(consumerId, readiness);
        }
        return all.getAsJsonObject(consumerId);
    }

    /** The member's appointment whose key (an id or a stand-in key) has the value; a 404 Failure otherwise. */
    private static JsonObject appointment(JsonObject store, JsonObject member, String key, String value) {
        final JsonObject appointment = get(store.getAsJsonArray("appointments"), key, value);
        if (!appointment.get("memberId").getAsString().equals(id(member))) {
            throw new StandInServer.Failure(404, "NOT_FOUND", "no such appointment: " + value);
        }
        return appointment;
    }

    private static JsonObject wrap(StandInServer server, JsonObject member, JsonObject appointment) {
        return StandInServer.wrap("appointment", answer(server, member, appointment));
    }

    /** The appointment entity JSON: its member (and memberProxy for a dependent's), its URL and links. */
    private static JsonObject answer(StandInServer server, JsonObject member, JsonObject record) {
        final JsonObject appointment = record.deepCopy();
        for (String key : STAND_IN_KEYS) {
            appointment.remove(key);
        }
        final String dependentId = string(record, "dependentId");
        if (dependentId == null) {
            appointment.add("member", MemberRoutes.consumer(server, member));
        } else {
            appointment.add("member", MemberRoutes.consumer(server, get(member.getAsJsonArray("dependents"), "id", dependentId)));
            appointment.add("memberProxy", MemberRoutes.consumer(server, member));
        }
        final String path = "appointments/" + id(record);
        appointment.addProperty("href", server.baseUrl() + path);
        appointment.add("links", server.links("cancelAppt", path + "/cancel"));
        return appointment;
    }

    private static String string(JsonObject object, String key) {
        final JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
