/*
 * Part of the stand-in for the telehealth platform's REST service (see StandInServer): the video
 * visits the console runs.
 */
package com.taldavo.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Video visits from the store's "visits": each keeps its status (Waiting, InProgress, Ended,
 * Cancelled), its conference (platform, provider, consumer), the participants who have joined and
 * whether video is disabled. Its "videoStatus" link is polled, and told "connected" (the consumer
 * joins: InProgress) and "ended" (Ended).
 */
public final class VisitRoutes {

    private VisitRoutes() {
    }

    static void register(StandInServer server) {
        server.route("GET", "visits/([^/]+)/videoStatus", request -> visit(server, request.path.group(1)));

        server.route("PUT", "visits/([^/]+)/videoStatus", request -> {
            final JsonObject record = record(server, request.path.group(1));
            final String status = request.json().get("status").getAsString();
            if ("connected".equals(status)) {
                record.addProperty("status", "InProgress");
                final JsonElement consumer = record.getAsJsonObject("conference").get("consumer");
                final JsonArray participants = record.getAsJsonArray("participants");
                if (consumer != null && !participants.contains(consumer)) {
                    participants.add(consumer.deepCopy());
                }
            } else if ("ended".equals(status)) {
                record.addProperty("status", "Ended");
            } else {
                throw new StandInServer.Failure(400, "VALIDATION_ERROR", "unknown video status: " + status);
            }
            return null;
        });
    }

    /**
     * The visit as the SDK receives it (a visit, a guest's video participant, a poll answer): its
     * stored fields and its "videoStatus" link.
     */
    public static JsonObject visit(StandInServer server, String id) {
        final JsonObject visit = record(server, id).deepCopy();
        visit.add("links", server.links("videoStatus", "visits/" + id + "/videoStatus"));
        return visit;
    }

    /** The stored visit with this encrypted id; 404 when there is none. */
    public static JsonObject record(StandInServer server, String id) {
        return StandInServer.get(server.store.getAsJsonArray("visits"), "id", id);
    }
}
