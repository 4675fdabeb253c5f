/*
 * Part of the stand-in for the telehealth platform's REST service (see StandInServer): the
 * SDK's start.
 */
package com.taldavo.stubs;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/**
 * API-key validation (the base rest links), initialization, remote log messages and platform
 * types, answered from the store.
 */
final class InitializationRoutes {

    private InitializationRoutes() {
    }

    static void register(StandInServer server) {
        final JsonObject store = server.store;
        server.restLinks.put("initialization", "sdk/initialization");
        server.restLinks.put("logMessage", "sdk/logMessages");
        server.restLinks.put("platformTypes", "sdk/platformTypes");

        server.route("GET", "sdk/authenticate", request -> {
            checkKey(store, request.header("X-Sdk-Api-Key"));
            final JsonObject links = new JsonObject();
            for (Map.Entry<String, String> link : server.restLinks.entrySet()) {
                links.add(link.getKey(), server.link(link.getValue()));
            }
            return StandInServer.wrap("links", links);
        });

        server.route("GET", "sdk/initialization", request -> {
            checkKey(store, anonymousKey(request.header("Authorization")));
            final JsonObject initialization = new JsonObject();
            for (String key : new String[]{"systemConfiguration", "countries", "languages", "creditCardTypes",
                    "platformTypes", "practiceSearchTypes", "reminderOptions"}) {
                initialization.add(key, store.get(key));
            }
            return StandInServer.wrap("initialization", initialization);
        });

        server.route("POST", "sdk/logMessages", request -> {
            StandInServer.array(store, "logMessages").add(request.json());
            return null;
        });

        server.route("GET", "sdk/platformTypes", request -> store.get("platformTypes"));
    }

    /** The API key of an anonymous SDK authorization, "Basic " + base64("key:"). */
    private static String anonymousKey(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        final String decoded = new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8);
        return decoded.endsWith(":") ? decoded.substring(0, decoded.length() - 1) : null;
    }

    private static void checkKey(JsonObject store, String key) {
        if (!store.get("apiKey").getAsString().equals(key)) {
            throw new StandInServer.Failure(401, "INVALID_API_KEY", "the API key is not known");
        }
    }
}
