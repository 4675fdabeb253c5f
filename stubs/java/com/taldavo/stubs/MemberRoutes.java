/*
 * Part of the stand-in for the telehealth platform's REST service (see StandInServer): members,
 * their sign-in and two-factor authentication, and legal texts.
 */
package com.taldavo.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import static com.taldavo.stubs.StandInServer.array;
import static com.taldavo.stubs.StandInServer.get;
import static com.taldavo.stubs.StandInServer.id;
import static com.taldavo.stubs.StandInServer.wrap;

/**
 * Members sign in with their email and password (or their mutual-auth key) and get a token in
 * the X-Auth-Token header, which later calls send as "Bearer" auth. A member record is the
 * consumer's JSON plus stand-in-only keys: "password", "mutualAuthKey", "token" (set on sign-in),
 * "dependents", "twoFactor" ({"configuration", "phoneLastFourDigits", "code" last sent, "pending"
 * until a right code is validated, "trustTokens"}) and "outstandingDisclaimer" (a legal text id).
 */
public final class MemberRoutes {

    private static final String[] STAND_IN_KEYS = {"password", "mutualAuthKey", "token", "dependents",
            "twoFactor", "outstandingDisclaimer"};

    private MemberRoutes() {
    }

    static void register(StandInServer server) {
        final JsonObject store = server.store;
        server.restLinks.put("userAuthWithCredentials", "members/authenticate");
        server.restLinks.put("mutualUserAuthWithKey", "members/authenticateMutual");

        server.route("POST", "members/authenticate", request -> {
            final JsonObject body = request.json();
            final JsonObject record = find(store, "email", body.get("username").getAsString());
            if (record == null || !record.get("password").getAsString().equals(body.get("password").getAsString())) {
                throw new StandInServer.Failure(401, "AUTHENTICATION_FAILED", "wrong user name or password");
            }
            final JsonObject twoFactor = record.getAsJsonObject("twoFactor");
            if (twoFactor != null) {
                final JsonElement trustToken = body.get("twoFactorTrustDeviceToken");
                twoFactor.addProperty("pending", trustToken == null || !twoFactor.has("trustTokens")
                        || !twoFactor.getAsJsonArray("trustTokens").contains(trustToken));
            }
            return signIn(server, request, record);
        });

        server.route("POST", "members/authenticateMutual", request -> {
            final JsonObject record = find(store, "mutualAuthKey", request.params().get("mutualAuthKey"));
            if (record == null) {
                throw new StandInServer.Failure(401, "AUTHENTICATION_FAILED", "unknown mutual-auth key");
            }
            return signIn(server, request, record);
        });

        server.route("GET", "members/([^/]+)", request -> wrap("consumer", consumer(server, self(server, request))));

        // Setup sends a code to the phone given; the same link then validates the code.
        server.route("POST", "members/([^/]+)/twoFactor/setup", request -> {
            final JsonObject record = member(server, request);
            final JsonObject body = request.json();
            if (body.has("verificationCode")) {
                return validateCode(server, record, body);
            }
            record.getAsJsonObject("twoFactor").add("phoneLastFourDigits", body.get("phoneLastFourDigits"));
            sendCode(record);
            return authentication(server, record);
        });

        server.route("POST", "members/([^/]+)/twoFactor/code", request -> {
            final JsonObject record = member(server, request);
            sendCode(record);
            return authentication(server, record);
        });

        server.route("POST", "members/([^/]+)/twoFactor/login", request ->
                validateCode(server, member(server, request), request.json()));

        server.route("GET", "legalTexts/([^/]+)", request ->
                wrap("body", wrap("legalText", legalTextRecord(store, request.path.group(1)).get("legalText"))));
    }

    /** The member record whose token the request's Bearer header carries; a 401 Failure otherwise. */
    public static JsonObject member(StandInServer server, StandInServer.Request request) {
        final String authorization = request.header("Authorization");
        final JsonObject record = authorization == null || !authorization.startsWith("Bearer ") ? null
                : find(server.store, "token", authorization.substring(7));
        if (record == null) {
            throw new StandInServer.Failure(401, "AUTHENTICATION_REQUIRED", "not signed in");
        }
        return record;
    }

    /** The signed-in member, when the path's id is its own; a 404 otherwise. */
    static JsonObject self(StandInServer server, StandInServer.Request request) {
        final JsonObject record = member(server, request);
        if (!id(record).equals(request.path.group(1))) {
            throw new StandInServer.Failure(404, "NOT_FOUND", "no such member");
        }
        return record;
    }

    /** The consumer with this id the member acts for: itself or one of its dependents; a 404 Failure otherwise. */
    static JsonObject consumerOf(JsonObject member, String consumerId) {
        return id(member).equals(consumerId) ? member : get(array(member, "dependents"), "id", consumerId);
    }

    /** The consumer entity JSON of a member (or dependent) record, with its own URL and links. */
    public static JsonObject consumer(StandInServer server, JsonObject record) {
        final JsonObject consumer = record.deepCopy();
        for (String key : STAND_IN_KEYS) {
            consumer.remove(key);
        }
        consumer.addProperty("href", server.baseUrl() + "members/" + id(record));
        consumer.add("links", server.consumerLinks(id(record)));
        return consumer;
    }

    /** The legal text entity JSON for a text in the store's "legalTexts", its body behind "getText". */
    public static JsonObject legalText(StandInServer server, String textId) {
        final JsonObject text = legalTextRecord(server.store, textId).deepCopy();
        text.remove("legalText");
        text.add("links", server.links("getText", "legalTexts/" + textId));
        return text;
    }

    /** The legal text record of the store's "legalTexts" with this id; a 404 Failure otherwise. */
    static JsonObject legalTextRecord(JsonObject store, String textId) {
        return get(store.getAsJsonArray("legalTexts"), "id", textId);
    }

    /** The member whose key ("id": its encrypted id) has this value, emails in any case; null if none. */
    static JsonObject find(JsonObject store, String key, String value) {
        return StandInServer.find(store.getAsJsonArray("members"), key, value);
    }

    /** Gives the member a new token (in the X-Auth-Token header) and answers with its authentication. */
    static JsonObject signIn(StandInServer server, StandInServer.Request request, JsonObject record) {
        final String token = UUID.randomUUID().toString();
        record.addProperty("token", token);
        request.exchange.getResponseHeaders().set("X-Auth-Token", token);
        return wrap("authentication", authentication(server, record));
    }

    /** The AuthenticationImpl JSON: the member, its state, its two-factor state and its links. */
    private static JsonObject authentication(StandInServer server, JsonObject record) {
        final String id = id(record);
        final JsonObject authentication = new JsonObject();
        authentication.add("member", consumer(server, record));
        authentication.add("partiallySdkEnrolled", record.get("partiallySdkEnrolled"));
        final JsonObject twoFactor = record.getAsJsonObject("twoFactor");
        final boolean pending = twoFactor != null && twoFactor.get("pending").getAsBoolean();
        authentication.addProperty("fullyAuthenticated", !pending);
        if (twoFactor != null) {
            final JsonObject state = new JsonObject();
            state.add("configuration", twoFactor.get("configuration"));
            if (pending) {
                state.addProperty("requiredAction", twoFactor.has("phoneLastFourDigits") ? "LOGIN" : "SETUP");
            }
            state.add("twoFactorAuthPhoneLastFourDigits", twoFactor.get("phoneLastFourDigits"));
            state.add("twoFactorTrustDeviceToken", twoFactor.remove("newTrustToken"));
            state.add("links", server.links("twoFactorAuthSetup", "members/" + id + "/twoFactor/setup",
                    "validateVerificationCode", "members/" + id + "/twoFactor/code",
                    "twoFactorAuthLogin", "members/" + id + "/twoFactor/login"));
            authentication.add("twoFactorAuthentication", state);
        }
        if (record.has("outstandingDisclaimer")) {
            authentication.add("outstandingDisclaimer", legalText(server, record.get("outstandingDisclaimer").getAsString()));
        }
        final JsonObject links = server.consumerLinks(id);
        links.add("memberDetails", server.link("members/" + id));
        authentication.add("links", links);
        return authentication;
    }

    /** "Sends" a new code to the member's phone: the server keeps it to check the code it gets back. */
    private static void sendCode(JsonObject record) {
        record.getAsJsonObject("twoFactor").addProperty("code",
                String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000)));
    }

    /** A right code completes the sign-in (and trusts the device if asked); a wrong one is refused. */
    private static JsonObject validateCode(StandInServer server, JsonObject record, JsonObject body) {
        final JsonObject twoFactor = record.getAsJsonObject("twoFactor");
        if (!twoFactor.has("code") || !twoFactor.get("code").equals(body.get("verificationCode"))) {
            throw new StandInServer.Failure(401, "INVALID_VERIFICATION_CODE", "wrong verification code");
        }
        twoFactor.remove("code");
        twoFactor.addProperty("pending", false);
        if (body.has("rememberDevice") && body.get("rememberDevice").getAsBoolean()) {
            final String trustToken = UUID.randomUUID().toString();
            array(twoFactor, "trustTokens").add(trustToken);
            twoFactor.addProperty("newTrustToken", trustToken);
        }
        return authentication(server, record);
    }
}
