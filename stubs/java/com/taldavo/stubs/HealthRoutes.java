/*
 * Part of the stand-in for the telehealth platform's REST service (see StandInServer): a
 * consumer's health data.
 */
package com.taldavo.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Map;

import static com.taldavo.stubs.StandInServer.array;
import static com.taldavo.stubs.StandInServer.epochMillis;
import static com.taldavo.stubs.StandInServer.get;
import static com.taldavo.stubs.StandInServer.object;

/**
 * Allergies, conditions, medications, health summary, vitals, trackers and device data of each
 * consumer (a member or one of its dependents), kept in the store under "health" by consumer id.
 * Searches and the terms offered come from the store's "allergyTerms", "conditionTerms",
 * "medicationTerms" and "trackerTemplates".
 */
final class HealthRoutes {

    private static final String CONSUMER = "members/([^/]+)/";

    private HealthRoutes() {
    }

    static void register(StandInServer server) {
        final JsonObject store = server.store;
        server.restLinks.put("medicationSearch", "medications");
        server.restLinks.put("trackerTemplateSearch", "trackerTemplates");
        for (String rel : new String[]{"allergies", "conditions", "medications", "healthSummary", "vitals", "trackers"}) {
            server.consumerLinks.put(rel, "members/{id}/" + rel);
        }
        server.consumerLinks.put("deviceIntegrationData", "members/{id}/deviceIntegrations");

        for (String kind : new String[]{"allergies", "conditions"}) {
            final String terms = kind.equals("allergies") ? "allergyTerms" : "conditionTerms";
            // Every known term, each marked current when the consumer has it.
            server.route("GET", CONSUMER + kind, request -> {
                final JsonArray current = array(health(server, request), kind);
                final JsonArray items = new JsonArray();
                for (JsonElement term : store.getAsJsonArray(terms)) {
                    final JsonObject item = term.getAsJsonObject().deepCopy();
                    item.addProperty("current", current.contains(item.get("termId")));
                    items.add(item);
                }
                return items;
            });
            server.route("PUT", CONSUMER + kind, request -> {
                final JsonArray current = new JsonArray();
                for (String termId : request.all("termIds")) {
                    current.add(get(store.getAsJsonArray(terms), "termId", String.valueOf(Long.parseLong(termId))).get("termId"));
                }
                health(server, request).add(kind, current);
                return null;
            });
        }

        server.route("GET", CONSUMER + "medications", request -> medications(store, health(server, request)));
        server.route("PUT", CONSUMER + "medications", request -> {
            final JsonArray ids = new JsonArray();
            for (String id : request.all("medicationIds")) {
                ids.add(get(store.getAsJsonArray("medicationTerms"), "id", id).get("id"));
            }
            health(server, request).add("medications", ids);
            return null;
        });
        server.route("GET", "medications", request -> {
            MemberRoutes.member(server, request);
            return matching(store.getAsJsonArray("medicationTerms"), "displayName", request.params().get("searchText"));
        });

        server.route("GET", CONSUMER + "healthSummary", request -> {
            final JsonObject health = health(server, request);
            final JsonObject summary = new JsonObject();
            summary.add("allergies", records(current(store, health, "allergies")));
            summary.add("diagnoses", records(current(store, health, "conditions")));
            summary.add("prescriptions", records(medications(store, health)));
            summary.add("procedures", new JsonArray());
            return summary;
        });

        // Vitals are kept per visit context, by its creation time; "" holds those of no visit.
        server.route("GET", CONSUMER + "vitals", request -> {
            final JsonElement vitals = object(health(server, request), "vitals").get(visitKey(request));
            return vitals != null ? vitals : new JsonObject();
        });
        server.route("PUT", CONSUMER + "vitals", request -> {
            final JsonObject vitals = new JsonObject();
            for (String field : new String[]{"systolic", "diastolic", "temperature", "weight", "weightMajor",
                    "weightMinor", "heightMajor", "heightMinor"}) {
                final String value = request.params().get(field);
                if (value != null) {
                    vitals.addProperty(field, new BigDecimal(value));
                }
            }
            object(health(server, request), "vitals").add(visitKey(request), vitals);
            return null;
        });

        server.route("GET", "trackerTemplates", request -> {
            MemberRoutes.member(server, request);
            return matching(store.getAsJsonArray("trackerTemplates"), "title", request.params().get("searchText"));
        });
        // Each entry becomes a reading of its template, dated by the request's local date and time.
        server.route("POST", CONSUMER + "trackers", request -> {
            final JsonObject trackers = object(health(server, request), "trackers");
            final JsonObject body = request.json();
            final long date = epochMillis(body.get("localDateTime").getAsString());
            for (JsonElement entry : body.getAsJsonArray("trackers")) {
                final String uuid = entry.getAsJsonObject().get("uuid").getAsString();
                final JsonObject template = get(store.getAsJsonArray("trackerTemplates"), "uuid", uuid);
                final JsonArray data = new JsonArray();
                for (JsonElement point : entry.getAsJsonObject().getAsJsonArray("data")) {
                    final JsonObject reading = get(template.getAsJsonArray("components"), "uuid",
                            point.getAsJsonObject().get("uuid").getAsString()).deepCopy();
                    reading.addProperty("measurementDate", date);
                    reading.add("value", point.getAsJsonObject().get("value"));
                    data.add(reading);
                }
                final JsonObject tracker = new JsonObject();
                tracker.addProperty("date", date);
                tracker.add("data", data);
                array(trackers, uuid).add(tracker);
            }
            return null;
        });
        server.route("GET", CONSUMER + "trackers", request -> {
            final JsonArray found = new JsonArray();
            inRange(server, request, found);
            return found;
        });
        server.route("DELETE", CONSUMER + "trackers", request -> {
            final JsonArray found = new JsonArray();
            final JsonArray trackers = inRange(server, request, found);
            for (JsonElement tracker : found) {
                trackers.remove(tracker);
            }
            return null;
        });

        server.route("POST", CONSUMER + "deviceIntegrations", request -> {
            final JsonArray integrations = array(health(server, request), "deviceIntegrations");
            final JsonObject integration = new JsonObject();
            final String id = server.newId().get("encryptedId").getAsString();
            integration.addProperty("encryptedId", id);
            final JsonObject body = request.json();
            integration.add("visitId", body.get("visitId"));
            final JsonArray examData = body.has("examDataEntries") ? body.getAsJsonArray("examDataEntries") : new JsonArray();
            for (int i = 0; i < examData.size(); i++) {
                examData.get(i).getAsJsonObject().addProperty("url", server.baseUrl() + "members/"
                        + request.path.group(1) + "/deviceIntegrations/" + id + "/examData/" + i);
            }
            integration.add("examData", examData);
            integrations.add(integration);
            return integration;
        });
        server.route("GET", CONSUMER + "deviceIntegrations/([^/]+)/examData/(\\d+)", request -> {
            final JsonObject integration = get(array(health(server, request), "deviceIntegrations"), "encryptedId",
                    request.path.group(2));
            return integration.getAsJsonArray("examData").get(Integer.parseInt(request.path.group(3)));
        });
    }

    /**
     * The health data of the consumer the path names, who must be the member the request's token
     * belongs to or one of its dependents.
     */
    private static JsonObject health(StandInServer server, StandInServer.Request request) {
        final String id = request.path.group(1);
        MemberRoutes.consumerOf(MemberRoutes.member(server, request), id);
        return object(object(server.store, "health"), id);
    }

    /** The terms of this kind ("allergies" or "conditions") the consumer currently has. */
    private static JsonArray current(JsonObject store, JsonObject health, String kind) {
        final JsonArray current = new JsonArray();
        for (JsonElement term : store.getAsJsonArray(kind.equals("allergies") ? "allergyTerms" : "conditionTerms")) {
            if (array(health, kind).contains(term.getAsJsonObject().get("termId"))) {
                current.add(term);
            }
        }
        return current;
    }

    private static JsonArray medications(JsonObject store, JsonObject health) {
        final JsonArray medications = new JsonArray();
        for (JsonElement id : array(health, "medications")) {
            medications.add(get(store.getAsJsonArray("medicationTerms"), "id",
                    id.getAsJsonObject().get("encryptedId").getAsString()));
        }
        return medications;
    }

    /** Health summary records, self-reported, of these terms. */
    private static JsonArray records(JsonArray terms) {
        final JsonArray records = new JsonArray();
        for (JsonElement term : terms) {
            final JsonObject record = new JsonObject();
            record.addProperty("selfReported", true);
            record.add("term", term);
            records.add(record);
        }
        return records;
    }

    /**
     * The readings of the template the query names, dated within its range, added to found; returns
     * all the template's readings.
     */
    private static JsonArray inRange(StandInServer server, StandInServer.Request request, JsonArray found) {
        final Map<String, String> query = request.params();
        final JsonArray trackers = array(object(health(server, request), "trackers"), query.get("trackerTemplateId"));
        final long start = epochMillis(query.get("startDate"));
        final long end = epochMillis(query.get("endDate"));
        for (JsonElement tracker : trackers) {
            final long date = tracker.getAsJsonObject().get("date").getAsLong();
            if (date >= start && date <= end) {
                found.add(tracker);
            }
        }
        return trackers;
    }

    private static String visitKey(StandInServer.Request request) {
        final String time = request.params().get("visitCreationTime");
        return time != null ? time : "";
    }

    /** The items whose field contains the text, ignoring case; all of them for no text. */
    private static JsonArray matching(JsonArray items, String field, String text) {
        final JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            if (text == null || item.getAsJsonObject().get(field).getAsString().toLowerCase(Locale.US)
                    .contains(text.toLowerCase(Locale.US))) {
                found.add(item);
            }
        }
        return found;
    }
}
