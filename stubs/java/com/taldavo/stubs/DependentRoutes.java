/*
 * Part of the stand-in for the telehealth platform's REST service (see StandInServer): members'
 * dependents and access to them.
 */
package com.taldavo.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.taldavo.stubs.StandInServer.array;
import static com.taldavo.stubs.StandInServer.id;
import static com.taldavo.stubs.StandInServer.wrap;

/**
 * Each member's dependents (the member record's "dependents") and the access requests between
 * members (the store's "dependentAccessRequests"). Enrolling, with the duplicate check on, a
 * dependent that another member holds is refused and noted as a match; the member can then ask
 * that member for access, and once the request is accepted the dependent is held by both.
 */
final class DependentRoutes {

    private static final String REQUESTS = "dependentAccessRequests";

    private DependentRoutes() {
    }

    static void register(StandInServer server) {
        final JsonObject store = server.store;
        server.restLinks.put("enrollDependent", "enrollment/dependents");
        server.consumerLinks.put("dependents", "members/{id}/dependents");
        server.consumerLinks.put("requestDependentAccess", "members/{id}/dependentAccess");
        server.consumerLinks.put("dependentAccessNotification", "members/{id}/dependentAccessRequests");

        server.route("POST", "enrollment/dependents", request -> {
            final JsonObject member = MemberRoutes.member(server, request);
            final JsonObject body = request.json();
            if (!id(member).equals(body.get("memberId").getAsString())) {
                throw new StandInServer.Failure(403, "NOT_AUTHORIZED", "dependents are enrolled for oneself only");
            }
            if (body.has("performDependentCheck") && body.get("performDependentCheck").getAsBoolean()) {
                checkDuplicate(server, member, body);
            }
            final JsonObject dependent = AccountRoutes.newRecord(server);
            AccountRoutes.apply(store, dependent, body);
            array(member, "dependents").add(dependent);
            return wrap("dependent", dependent(server, member, dependent));
        });

        server.route("GET", "members/([^/]+)/dependents", request -> {
            final JsonObject member = MemberRoutes.self(server, request);
            return wrap("dependents", dependents(server, member));
        });

        // Sends the requests noted for this member by refused enrollments.
        server.route("POST", "members/([^/]+)/dependentAccess", request -> {
            final JsonObject member = MemberRoutes.self(server, request);
            boolean sent = false;
            for (JsonElement element : array(store, REQUESTS)) {
                final JsonObject accessRequest = element.getAsJsonObject();
                if (accessRequest.get("requester").getAsString().equals(id(member))
                        && !accessRequest.get("requested").getAsBoolean()) {
                    accessRequest.addProperty("requested", true);
                    accessRequest.addProperty("reason", request.params().get("reason"));
                    sent = true;
                }
            }
            if (!sent) {
                throw new StandInServer.Failure(404, "NO_MATCHING_DEPENDENTS", "no dependents of another member to ask for");
            }
            return wrap("dependents", dependents(server, member));
        });

        server.route("GET", "members/([^/]+)/dependentAccessRequests", request -> {
            final JsonObject guardian = MemberRoutes.self(server, request);
            final List<JsonObject> requests = requestsTo(store, id(guardian));
            if (requests.isEmpty()) {
                throw new StandInServer.Failure(404, "NOT_FOUND", "no dependent access requests");
            }
            final JsonObject accessRequest = requests.get(0);
            final String path = "dependentAccessRequests/" + accessRequest.get("id").getAsString();
            final JsonObject answer = new JsonObject();
            answer.add("requestor", MemberRoutes.consumer(server,
                    MemberRoutes.find(store, "id", accessRequest.get("requester").getAsString())));
            answer.add("guardian", MemberRoutes.consumer(server, guardian));
            final JsonArray dependents = new JsonArray();
            for (JsonElement id : accessRequest.getAsJsonArray("dependents")) {
                dependents.add(dependent(server, guardian, MemberRoutes.consumerOf(guardian, id.getAsString())));
            }
            answer.add("dependents", dependents);
            answer.add("links", server.links("acceptDependentAccessRequest", path + "/accept",
                    "declineDependentAccessRequest", path + "/decline"));
            return answer;
        });

        // The dependents accepted become held by the requester too.
        server.route("POST", "dependentAccessRequests/([^/]+)/accept", request -> {
            final JsonObject guardian = MemberRoutes.member(server, request);
            final JsonObject accessRequest = answered(store, request, guardian);
            final JsonArray held = array(MemberRoutes.find(store, "id",
                    accessRequest.get("requester").getAsString()), "dependents");
            for (String pair : request.body.split("&")) {
                final String[] kv = pair.split("=", 2);
                if (kv.length == 2 && "dependentIds".equals(URLDecoder.decode(kv[0], StandardCharsets.UTF_8))) {
                    final String id = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
                    if (!accessRequest.getAsJsonArray("dependents").contains(new JsonPrimitive(id))) {
                        throw new StandInServer.Failure(400, "NOT_REQUESTED", "dependent not in the request: " + id);
                    }
                    held.add(MemberRoutes.consumerOf(guardian, id));
                }
            }
            return null;
        });

        server.route("POST", "dependentAccessRequests/([^/]+)/decline", request -> {
            answered(store, request, MemberRoutes.member(server, request));
            return null;
        });
    }

    /** Updates a dependent the member holds; answers the PUT of the dependent's own URL. */
    static JsonObject update(StandInServer server, StandInServer.Request request, JsonObject member) {
        final JsonObject dependent = MemberRoutes.consumerOf(member, request.path.group(1));
        AccountRoutes.apply(server.store, dependent, request.json());
        return wrap("dependent", dependent(server, member, dependent));
    }

    /** The access requests sent to this guardian and not yet answered. */
    static List<JsonObject> requestsTo(JsonObject store, String guardianId) {
        final List<JsonObject> requests = new ArrayList<>();
        for (JsonElement element : array(store, REQUESTS)) {
            final JsonObject accessRequest = element.getAsJsonObject();
            if (accessRequest.get("guardian").getAsString().equals(guardianId) && accessRequest.get("requested").getAsBoolean()) {
                requests.add(accessRequest);
            }
        }
        return requests;
    }

    /**
     * Refuses a dependent some member already holds (same names and date of birth); one held by
     * another member is noted in an access request to that member, sent later on request.
     */
    private static void checkDuplicate(StandInServer server, JsonObject member, JsonObject body) {
        final String dob = AccountRoutes.epochMillis(body.get("dob").getAsString());
        for (JsonElement element : server.store.getAsJsonArray("members")) {
            final JsonObject guardian = element.getAsJsonObject();
            for (JsonElement held : guardian.has("dependents") ? guardian.getAsJsonArray("dependents") : new JsonArray()) {
                final JsonObject dependent = held.getAsJsonObject();
                if (!dependent.get("firstName").getAsString().equalsIgnoreCase(body.get("firstName").getAsString())
                        || !dependent.get("lastName").getAsString().equalsIgnoreCase(body.get("lastName").getAsString())
                        || !dependent.get("dob").getAsString().equals(dob)) {
                    continue;
                }
                if (guardian != member) {
                    final JsonObject accessRequest = new JsonObject();
                    accessRequest.add("id", server.newId().get("encryptedId"));
                    accessRequest.addProperty("requester", id(member));
                    accessRequest.addProperty("guardian", id(guardian));
                    accessRequest.add("dependents", new JsonArray());
                    accessRequest.getAsJsonArray("dependents").add(id(dependent));
                    accessRequest.addProperty("requested", false);
                    array(server.store, REQUESTS).add(accessRequest);
                }
                throw new StandInServer.Failure(409, "DUPLICATE_DEPENDENT", "this dependent is already enrolled");
            }
        }
    }

    /** Removes and returns the request of the path, which must be sent to this guardian. */
    private static JsonObject answered(JsonObject store, StandInServer.Request request, JsonObject guardian) {
        for (JsonObject accessRequest : requestsTo(store, id(guardian))) {
            if (accessRequest.get("id").getAsString().equals(request.path.group(1))) {
                store.getAsJsonArray(REQUESTS).remove(accessRequest);
                return accessRequest;
            }
        }
        throw new StandInServer.Failure(404, "NOT_FOUND", "no such dependent access request");
    }

    private static JsonArray dependents(StandInServer server, JsonObject member) {
        final JsonArray dependents = new JsonArray();
        for (JsonElement dependent : array(member, "dependents")) {
            dependents.add(dependent(server, member, dependent.getAsJsonObject()));
        }
        return dependents;
    }

    /** A dependent's consumer JSON, its guardian as its proxy. */
    private static JsonObject dependent(StandInServer server, JsonObject guardian, JsonObject dependent) {
        final JsonObject consumer = MemberRoutes.consumer(server, dependent);
        final JsonObject proxy = new JsonObject();
        for (String key : new String[]{"id", "firstName", "lastName", "fullName"}) {
            proxy.add(key, guardian.get(key));
        }
        final JsonArray proxies = new JsonArray();
        proxies.add(proxy);
        consumer.add("proxies", proxies);
        return consumer;
    }
}
