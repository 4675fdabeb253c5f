/*
 * Part of the stand-in for the telehealth platform's REST service (see StandInServer): enrollment
 * and the member's account.
 */
package com.taldavo.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Map;

import static com.taldavo.stubs.MemberRoutes.find;
import static com.taldavo.stubs.MemberRoutes.self;
import static com.taldavo.stubs.StandInServer.array;
import static com.taldavo.stubs.StandInServer.id;
import static com.taldavo.stubs.StandInServer.wrap;

/**
 * Enrollment (a new member with its password, address and legal residence; a duplicate email is
 * refused), completing a partly enrolled member's enrollment, the member's details and their
 * update, legal residence, service keys (known ones are the store's "serviceKeys"), notifications,
 * email recovery, password reset, the outstanding disclaimer and the legal notice.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StandInServer server) {
        final JsonObject store = server.store;
        server.restLinks.put("memberSearch", "enrollment/search");
        server.restLinks.put("enrollMember", "enrollment/members");
        server.restLinks.put("enrollmentDisclaimer", "legalTexts/enrollment-disclaimer");
        server.restLinks.put("recoverEmail", "enrollment/recoverEmail");
        server.restLinks.put("resetPassword", "enrollment/resetPassword");
        server.consumerLinks.put("completeEnrollment", "members/{id}/completeEnrollment");
        server.consumerLinks.put("outstandingDisclaimer", "members/{id}/outstandingDisclaimer");
        server.consumerLinks.put("anonymousLegalNotice", "legalTexts/two-factor-notice/notice");
        server.consumerLinks.put("legalResidence", "members/{id}/legalResidence");
        server.consumerLinks.put("serviceKey", "members/{id}/serviceKeys");
        server.consumerLinks.put("notifications", "members/{id}/notifications");

        server.route("GET", "enrollment/search", request -> {
            if (find(store, "email", request.params().get("username")) == null) {
                throw new StandInServer.Failure(404, "NOT_FOUND", "no such member");
            }
            return null;
        });

        server.route("POST", "enrollment/members", request -> {
            final JsonObject body = request.json();
            if (find(store, "email", body.get("email").getAsString()) != null) {
                throw new StandInServer.Failure(409, "MEMBER_ALREADY_EXISTS", "a member with this email exists");
            }
            final JsonObject record = newRecord(server);
            apply(store, record, body);
            store.getAsJsonArray("members").add(record);
            return wrap("consumer", MemberRoutes.consumer(server, record));
        });

        server.route("POST", "members/([^/]+)/completeEnrollment", request -> {
            final JsonObject record = find(store, "id", request.path.group(1));
            final JsonObject body = request.json();
            if (record == null) {
                throw new StandInServer.Failure(404, "NOT_FOUND", "no such member");
            }
            if (!record.has("partiallySdkEnrolled") || !record.get("partiallySdkEnrolled").getAsBoolean()) {
                throw new StandInServer.Failure(409, "ALREADY_ENROLLED", "the member is fully enrolled");
            }
            if (!record.get("email").getAsString().equalsIgnoreCase(body.get("username").getAsString())
                    || !record.get("password").equals(body.get("password"))) {
                throw new StandInServer.Failure(401, "AUTHENTICATION_FAILED", "wrong user name or password");
            }
            final JsonObject changes = new JsonObject();
            changes.add("email", body.get("newUsername"));
            changes.add("password", body.get("newPassword"));
            changes.add("currentLocationState", body.get("currentLocationState"));
            changes.add("currentLocationCountry", body.get("currentLocationCountry"));
            apply(store, record, changes);
            record.addProperty("partiallySdkEnrolled", false);
            record.addProperty("enrolled", true);
            return MemberRoutes.signIn(server, request, record);
        });

        server.route("PUT", "members/([^/]+)", request -> {
            final JsonObject record = MemberRoutes.member(server, request);
            if (!id(record).equals(request.path.group(1))) {
                return DependentRoutes.update(server, request, record);
            }
            final JsonObject body = request.json();
            final JsonObject other = body.has("email") ? find(store, "email", body.get("email").getAsString()) : null;
            if (other != null && other != record) {
                throw new StandInServer.Failure(409, "MEMBER_ALREADY_EXISTS", "a member with this email exists");
            }
            apply(store, record, body);
            return wrap("consumer", MemberRoutes.consumer(server, record));
        });

        server.route("PUT", "members/([^/]+)/legalResidence", request -> {
            self(server, request).add("legalResidence", state(store, null, request.params().get("legalResidence"), true));
            return null;
        });

        server.route("POST", "members/([^/]+)/serviceKeys", request -> {
            final JsonObject record = self(server, request);
            final String key = request.params().get("serviceKey");
            if (!store.getAsJsonArray("serviceKeys").contains(new JsonPrimitive(key))) {
                throw new StandInServer.Failure(400, "INVALID_SERVICE_KEY", "unknown service key");
            }
            array(record, "serviceKeys").add(key);
            return null;
        });

        server.route("GET", "members/([^/]+)/notifications", request -> {
            final JsonObject record = self(server, request);
            final JsonObject notifications = record.has("notifications")
                    ? record.getAsJsonObject("notifications").deepCopy() : new JsonObject();
            notifications.addProperty("dependentAccessRequestCount", DependentRoutes.requestsTo(store, id(record)).size());
            return notifications;
        });

        server.route("PUT", "members/([^/]+)/outstandingDisclaimer", request -> {
            final JsonObject record = self(server, request);
            if (Boolean.parseBoolean(request.params().get("accepted"))) {
                record.remove("outstandingDisclaimer");
            }
            return null;
        });

        server.route("GET", "legalTexts/([^/]+)/notice", request -> wrap("legalNotice",
                wrap("legalText", MemberRoutes.legalTextRecord(store, request.path.group(1)).get("legalText"))));

        server.route("POST", "enrollment/recoverEmail", request -> {
            final Map<String, String> params = request.params();
            final JsonObject record = identify(store, null, params.get("lastName"), params.get("dob"));
            final String email = record.get("email").getAsString();
            final JsonObject reply = new JsonObject();
            reply.addProperty("status", "EMAIL_FOUND");
            reply.addProperty("email", email.charAt(0) + "***" + email.substring(email.indexOf('@')));
            return reply;
        });

        server.route("POST", "enrollment/resetPassword", request -> {
            // Only checks who asks: the reset mail itself is outside the stand-in.
            final Map<String, String> params = request.params();
            identify(store, params.get("email"), params.get("lastName"), params.get("dob"));
            return null;
        });
    }

    /** A new member or dependent record with a fresh id. */
    static JsonObject newRecord(StandInServer server) {
        final JsonObject record = new JsonObject();
        record.add("id", server.newId());
        record.addProperty("memberType", "DTC");
        record.addProperty("enrolled", true);
        return record;
    }

    /**
     * Copies the fields an enrollment or update body carries onto a record, in the consumer's JSON
     * shape: dates to epoch milliseconds, codes to the store's states, countries and genders.
     */
    static void apply(JsonObject store, JsonObject record, JsonObject body) {
        for (String key : new String[]{"firstName", "lastName", "middleName", "email", "password",
                "appointmentReminderTextsEnabled"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                record.add(key, body.get(key));
            }
        }
        if (body.has("middleInitial")) {
            record.add("middleName", body.get("middleInitial"));
        }
        if (record.has("middleName") && !record.get("middleName").getAsString().isEmpty()) {
            record.addProperty("middleInitial", record.get("middleName").getAsString().substring(0, 1));
        }
        record.addProperty("fullName", record.get("firstName").getAsString() + " " + record.get("lastName").getAsString());
        if (body.has("dob")) {
            record.addProperty("dob", epochMillis(body.get("dob").getAsString()));
        }
        if (body.has("gender")) {
            record.add("genderEnum", body.get("gender"));
        }
        if (body.has("genderIdentityKey")) {
            for (JsonElement identity : store.getAsJsonObject("systemConfiguration").getAsJsonArray("genderIdentities")) {
                if (identity.getAsJsonObject().get("genderKey").equals(body.get("genderIdentityKey"))) {
                    record.add("genderIdentity", identity);
                }
            }
        }
        if (body.has("phoneNumber")) {
            record.add("phone", body.get("phoneNumber"));
        }
        if (body.has("address1")) {
            final JsonObject address = new JsonObject();
            for (String key : new String[]{"address1", "address2", "city", "zipCode"}) {
                address.add(key, body.get(key));
            }
            final String country = body.has("addressCountry") ? body.get("addressCountry").getAsString() : null;
            address.add("state", state(store, country, body.get("addressState").getAsString(), false));
            address.add("country", country == null ? null : country(store, country));
            record.add("address", address);
        }
        if (body.has("currentLocationState") && !body.get("currentLocationState").isJsonNull()) {
            final JsonElement country = body.get("currentLocationCountry");
            record.add("legalResidence", state(store, country == null || country.isJsonNull() ? null : country.getAsString(),
                    body.get("currentLocationState").getAsString(), true));
        }
    }

    /** A state of the store's countries (of the given one, if any); a legal residence if asked. */
    static JsonObject state(JsonObject store, String countryCode, String code, boolean legalResidence) {
        for (JsonElement country : store.getAsJsonArray("countries")) {
            if (countryCode != null && !countryCode.equals(country.getAsJsonObject().get("code").getAsString())) {
                continue;
            }
            for (JsonElement state : country.getAsJsonObject().getAsJsonArray("states")) {
                if (state.getAsJsonObject().get("code").getAsString().equals(code)
                        && (!legalResidence || state.getAsJsonObject().get("legalResidence").getAsBoolean())) {
                    return state.getAsJsonObject().deepCopy();
                }
            }
        }
        throw new StandInServer.Failure(400, "INVALID_STATE", "not a state" + (legalResidence ? " of legal residence: " : ": ") + code);
    }

    private static JsonObject country(JsonObject store, String code) {
        for (JsonElement country : store.getAsJsonArray("countries")) {
            if (country.getAsJsonObject().get("code").getAsString().equals(code)) {
                final JsonObject found = country.getAsJsonObject().deepCopy();
                found.remove("states");
                return found;
            }
        }
        throw new StandInServer.Failure(400, "INVALID_COUNTRY", "not a country: " + code);
    }

    /** The member identified by last name and date of birth (and email, if given); a 404 otherwise. */
    private static JsonObject identify(JsonObject store, String email, String lastName, String dob) {
        for (JsonElement member : store.getAsJsonArray("members")) {
            final JsonObject record = member.getAsJsonObject();
            if ((email == null || email.equalsIgnoreCase(record.get("email").getAsString()))
                    && record.get("lastName").getAsString().equalsIgnoreCase(lastName)
                    && record.get("dob").getAsString().equals(epochMillis(dob))) {
                return record;
            }
        }
        throw new StandInServer.Failure(404, "MEMBER_NOT_FOUND", "no member with these details");
    }

    /** A date of the form 2024-05-01 as the epoch milliseconds of its start in UTC, as text. */
    static String epochMillis(String date) {
        return String.valueOf(LocalDate.parse(date).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
    }
}
