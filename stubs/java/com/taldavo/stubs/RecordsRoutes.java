/*
 * Part of the stand-in for the telehealth platform's REST service (see StandInServer): a
 * consumer's records.
 */
package com.taldavo.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static com.taldavo.stubs.StandInServer.array;
import static com.taldavo.stubs.StandInServer.get;
import static com.taldavo.stubs.StandInServer.id;
import static com.taldavo.stubs.StandInServer.object;
import static com.taldavo.stubs.StandInServer.wrap;

/**
 * Health documents (uploads kept with their bytes), visit reports, online-visit, practice and
 * post-visit follow-ups and past providers (ids of the store's "providers") of each consumer (a
 * member or one of its dependents), kept in the store under "records" by consumer id, one array
 * per kind. Items carry the entity JSON plus stand-in-only keys: "content" (a file's bytes,
 * base64), "contentType", "detail" (a visit report's detail), "uploadedBy" (CONSUMER or PROVIDER)
 * and "dismissed".
 */
final class RecordsRoutes {

    private static final String CONSUMER = "members/([^/]+)/";
    private static final String[] STAND_IN_KEYS = {"content", "contentType", "detail", "uploadedBy", "dismissed"};

    private RecordsRoutes() {
    }

    static void register(StandInServer server) {
        final Map<String, String> links = server.consumerLinks;
        links.put("addHealthDocumentRecord", "members/{id}/documents");
        links.put("healthDocumentRecords", "members/{id}/documents");
        links.put("healthDocumentRecordList", "members/{id}/documents/search");
        links.put("visitReports", "members/{id}/visitReports");
        links.put("visitReportList", "members/{id}/visitReports/search");
        links.put("visitReportDataDeepLink", "members/{id}/visitReports/data");
        links.put("visitReportPdfDeepLink", "members/{id}/visitReports/pdf");
        links.put("agendaItemFollowUps", "members/{id}/onlineVisitFollowUps");
        links.put("practiceFollowUps", "members/{id}/practiceFollowUps/search");
        links.put("postVisitFollowUpItems", "members/{id}/postVisitFollowUps/search");
        links.put("pastProviders", "members/{id}/pastProviders");

        server.route("POST", CONSUMER + "documents", request -> {
            final String consumerId = owner(server, request);
            final Map<String, byte[]> parts = parts(request);
            final String name = text(parts.get("name"));
            final JsonObject attachment = new JsonObject();
            attachment.add("id", server.newId());
            attachment.addProperty("name", name);
            attachment.addProperty("type", typeOf(name));
            attachment.addProperty("size", parts.get("file").length);
            final JsonObject document = new JsonObject();
            document.add("id", server.newId());
            document.addProperty("name", name);
            document.addProperty("description", text(parts.get("comment")));
            document.addProperty("uploadDate", String.valueOf(System.currentTimeMillis()));
            document.add("attachment", attachment);
            document.addProperty("uploadedBy", "CONSUMER");
            document.addProperty("content", Base64.getEncoder().encodeToString(parts.get("file")));
            items(server, consumerId, "healthDocuments").add(document);
            return document(server, consumerId, document);
        });

        server.route("GET", CONSUMER + "documents", request -> {
            final String consumerId = owner(server, request);
            final String filter = request.params().get("filter");
            final JsonArray reply = new JsonArray();
            for (JsonObject document : list(server, consumerId, "healthDocuments")) {
                if (filter == null || "ALL".equals(filter)
                        || filter.equals(document.get("uploadedBy").getAsString() + "_UPLOADED")) {
                    reply.add(document(server, consumerId, document));
                }
            }
            return reply;
        });

        server.route("POST", CONSUMER + "documents/search", request -> {
            final String consumerId = owner(server, request);
            final JsonObject search = request.json();
            final List<JsonObject> documents = list(server, consumerId, "healthDocuments");
            final int order = search.get("sortAsc").getAsBoolean() ? 1 : -1;
            documents.sort(Comparator.comparingLong((JsonObject d) -> order * d.get("uploadDate").getAsLong()));
            return page(search, documents, "uploadDate", d -> document(server, consumerId, d));
        });

        server.route("GET", CONSUMER + "documents/([^/]+)/file", request ->
                file(find(server, owner(server, request), "healthDocuments", request.path.group(2))));

        server.route("DELETE", CONSUMER + "documents/([^/]+)", request -> {
            final String consumerId = owner(server, request);
            items(server, consumerId, "healthDocuments").remove(find(server, consumerId, "healthDocuments", request.path.group(2)));
            return null;
        });

        server.route("GET", CONSUMER + "visitReports", request -> {
            final String consumerId = owner(server, request);
            final List<String> statuses = request.all("statuses");
            final String fromDate = request.params().get("fromDate");
            final boolean ascending = "true".equals(request.params().get("ascending"));
            return list(server, consumerId, "visitReports").stream()
                    .filter(r -> statuses.isEmpty() || statuses.contains(r.get("disposition").getAsString()))
                    .filter(r -> fromDate == null || !day(r, "date").isBefore(LocalDate.parse(fromDate)))
                    .sorted(Comparator.comparingLong((JsonObject r) -> (ascending ? 1 : -1) * r.get("date").getAsLong()))
                    .map(r -> visitReport(server, consumerId, r))
                    .collect(JsonArray::new, JsonArray::add, JsonArray::addAll);
        });

        server.route("POST", CONSUMER + "visitReports/search", request -> {
            final String consumerId = owner(server, request);
            final JsonObject search = request.json();
            final Set<String> dispositions = search.has("dispositions") ? search.getAsJsonArray("dispositions").asList()
                    .stream().map(JsonElement::getAsString).collect(Collectors.toSet()) : null;
            final List<JsonObject> reports = list(server, consumerId, "visitReports").stream()
                    .filter(r -> dispositions == null || dispositions.contains(r.get("disposition").getAsString()))
                    .filter(r -> !search.get("scheduledOnly").getAsBoolean() || r.has("schedule"))
                    .collect(Collectors.toList());
            return page(search, reports, "date", r -> visitReport(server, consumerId, r));
        });

        server.route("GET", CONSUMER + "visitReports/data", request ->
                find(server, owner(server, request), "visitReports", request.params().get("reportId")).get("detail"));

        server.route("GET", CONSUMER + "visitReports/pdf", request ->
                file(find(server, owner(server, request), "visitReports", request.params().get("reportId"))));

        server.route("GET", CONSUMER + "onlineVisitFollowUps", request -> {
            final String consumerId = owner(server, request);
            final JsonArray found = new JsonArray();
            for (JsonObject followUp : list(server, consumerId, "onlineVisitFollowUps")) {
                if (!followUp.has("dismissed")) {
                    found.add(entity(followUp, server.links("disposition",
                            "members/" + consumerId + "/onlineVisitFollowUps/" + id(followUp))));
                }
            }
            return wrap("searchItems", found);
        });

        server.route("PUT", CONSUMER + "onlineVisitFollowUps/([^/]+)", request -> {
            find(server, owner(server, request), "onlineVisitFollowUps", request.path.group(2)).addProperty("dismissed", true);
            return null;
        });

        server.route("POST", CONSUMER + "practiceFollowUps/search", request -> {
            final String consumerId = owner(server, request);
            final JsonObject search = request.json();
            final List<JsonObject> followUps = list(server, consumerId, "practiceFollowUps").stream()
                    .filter(f -> f.get("resolved").getAsBoolean() == search.get("resolved").getAsBoolean())
                    .collect(Collectors.toList());
            return page(search, followUps, "dateCreated", f -> entity(f, server.links("resolve",
                    "members/" + consumerId + "/practiceFollowUps/" + id(f))));
        });

        server.route("PUT", CONSUMER + "practiceFollowUps/([^/]+)", request -> {
            find(server, owner(server, request), "practiceFollowUps", request.path.group(2)).addProperty("resolved", true);
            return null;
        });

        server.route("POST", CONSUMER + "postVisitFollowUps/search", request -> {
            final String consumerId = owner(server, request);
            final JsonObject search = request.json();
            final List<JsonObject> followUps = list(server, consumerId, "postVisitFollowUps").stream()
                    .filter(f -> !search.has("type") || search.get("type").equals(f.get("type")))
                    .filter(f -> !search.has("resolved") || search.get("resolved").equals(f.get("resolved")))
                    .collect(Collectors.toList());
            return page(search, followUps, "createdDate", f -> entity(f, server.links("download",
                    "members/" + consumerId + "/postVisitFollowUps/" + id(f) + "/file")));
        });

        server.route("GET", CONSUMER + "postVisitFollowUps/([^/]+)/file", request ->
                file(find(server, owner(server, request), "postVisitFollowUps", request.path.group(2))));

        server.route("GET", CONSUMER + "pastProviders", request -> {
            final Map<String, String> params = request.params();
            return list(server, owner(server, request), "pastProviders").stream()
                    .map(p -> get(server.store.getAsJsonArray("providers"), "id", id(p)))
                    .filter(p -> params.get("practiceId") == null || params.get("practiceId").equals(
                            id(p.getAsJsonObject("practice"))))
                    .filter(p -> params.get("type") == null || params.get("type").equals(
                            p.getAsJsonObject("practice").get("practiceType").getAsString()))
                    .limit(params.get("maxResults") == null ? Long.MAX_VALUE : Long.parseLong(params.get("maxResults")))
                    .collect(JsonArray::new, JsonArray::add, JsonArray::addAll);
        });
    }

    /** The id in the path: the signed-in member's or one of its dependents'; a 404 Failure otherwise. */
    private static String owner(StandInServer server, StandInServer.Request request) {
        return id(MemberRoutes.consumerOf(MemberRoutes.member(server, request), request.path.group(1)));
    }

    /** The consumer's array of one kind of item, in the store. */
    private static JsonArray items(StandInServer server, String consumerId, String kind) {
        return array(object(object(server.store, "records"), consumerId), kind);
    }

    private static List<JsonObject> list(StandInServer server, String consumerId, String kind) {
        final List<JsonObject> list = new ArrayList<>();
        items(server, consumerId, kind).forEach(item -> list.add(item.getAsJsonObject()));
        return list;
    }

    private static JsonObject find(StandInServer server, String consumerId, String kind, String itemId) {
        return get(items(server, consumerId, kind), "id", itemId);
    }

    /** The entity JSON of an item: without the stand-in-only keys, with the links given. */
    private static JsonObject entity(JsonObject item, JsonObject links) {
        final JsonObject entity = item.deepCopy();
        for (String key : STAND_IN_KEYS) {
            entity.remove(key);
        }
        entity.add("links", links);
        return entity;
    }

    /** A document: its own URL deletes it, its attachment's "getAttachment" link downloads the file. */
    private static JsonObject document(StandInServer server, String consumerId, JsonObject document) {
        final String path = "members/" + consumerId + "/documents/" + id(document);
        final JsonObject entity = entity(document, new JsonObject());
        entity.addProperty("href", server.baseUrl() + path);
        entity.getAsJsonObject("attachment").add("links", server.links("getAttachment", path + "/file"));
        return entity;
    }

    /** A visit report, its "data" and "report" links being the by-id links with its id. */
    private static JsonObject visitReport(StandInServer server, String consumerId, JsonObject report) {
        final String path = "members/" + consumerId + "/visitReports/";
        return entity(report, server.links("data", path + "data?reportId=" + id(report),
                "report", path + "pdf?reportId=" + id(report)));
    }

    private static StandInServer.FileReply file(JsonObject item) {
        final String type = item.has("contentType") ? item.get("contentType").getAsString()
                : item.getAsJsonObject("attachment").get("type").getAsString();
        return new StandInServer.FileReply(type, Base64.getDecoder().decode(item.get("content").getAsString()));
    }

    /** One page of items: those dated within the search's start and end dates, from its start index. */
    private static JsonObject page(JsonObject search, List<JsonObject> items, String dateKey,
                                   Function<JsonObject, JsonObject> entity) {
        final JsonArray found = items.stream()
                .filter(i -> !search.has("startDate") || !day(i, dateKey).isBefore(LocalDate.parse(search.get("startDate").getAsString())))
                .filter(i -> !search.has("endDate") || !day(i, dateKey).isAfter(LocalDate.parse(search.get("endDate").getAsString())))
                .skip(search.get("startIndex").getAsInt())
                .limit(search.get("pageSize").getAsInt())
                .map(entity)
                .collect(JsonArray::new, JsonArray::add, JsonArray::addAll);
        final JsonObject reply = new JsonObject();
        reply.add("searchRequest", search);
        reply.add("searchItems", found);
        return reply;
    }

    /** The UTC day of an item's epoch-millisecond date. */
    private static LocalDate day(JsonObject item, String dateKey) {
        return Instant.ofEpochMilli(item.get(dateKey).getAsLong()).atZone(ZoneOffset.UTC).toLocalDate();
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, byte[]> parts(StandInServer.Request request) {
        final String type = request.header("Content-Type");
        final String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        final String body = new String(request.bytes, StandardCharsets.ISO_8859_1);
        final Map<String, byte[]> parts = new HashMap<>();
        for (String part : body.split(Pattern.quote(boundary))) {
            final int content = part.indexOf("\r\n\r\n");
            final Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (content >= 0 && name.find() && name.start() < content) {
                parts.put(name.group(1), part.substring(content + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    private static String text(byte[] part) {
        return part == null ? null : new String(part, StandardCharsets.UTF_8);
    }

    private static String typeOf(String fileName) {
        final String type = URLConnection.guessContentTypeFromName(fileName);
        return type != null ? type : "application/octet-stream";
    }
}
