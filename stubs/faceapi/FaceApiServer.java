// Stand-in for the face API server the face SDK talks to, on loopback (127.0.0.1, a free port).
// Persons, their images and groups are kept in memory for real (create, read, update, delete,
// list with page/size, add and remove group members). Matching, detection, search and liveness
// would need a face engine: they get a plain answer (no faces found, no matches, liveness not
// confirmed) that the client's own status rules handle. Liveness videos are accepted and dropped.
package faceapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FaceApiServer {
    private final Map<String, JSONObject> persons = new LinkedHashMap<>();
    private final Map<String, JSONObject> groups = new LinkedHashMap<>();
    private final Map<String, Map<String, JSONObject>> images = new LinkedHashMap<>();
    private HttpServer server;

    /** Starts the server and returns its base URL. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "FaceApiServer");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        String query = exchange.getRequestURI().getQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Object reply;
        synchronized (this) {
            try {
                reply = route(method, path, query, body);
            } catch (JSONException e) {
                reply = error(400, "bad request: " + e.getMessage());
            }
        }
        int status = reply instanceof Reply ? ((Reply) reply).status : 200;
        Object json = reply instanceof Reply ? ((Reply) reply).json : reply;
        byte[] bytes = json == null ? new byte[0] : json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String method, String[] p, String query, String body) throws JSONException {
        String root = p.length > 1 ? p[1] : "";
        if (p.length < 2 || !p[0].equals("api")) {
            return error(404, "not found");
        }
        switch (root) {
            case "match":
                return match(new JSONObject(body));
            case "detect":
                return new JSONObject().put("code", 0).put("results", new JSONObject().put("detections", new JSONArray()));
            case "search":
                return new JSONObject().put("code", 0).put("persons", new JSONArray());
            case "v2":
                if (p.length > 3 && p[2].equals("liveness") && p[3].equals("start")) {
                    String id = UUID.randomUUID().toString();
                    return new JSONObject().put("code", 0).put("sessionId", id).put("transactionId", id);
                }
                if (p.length > 3 && p[2].equals("liveness") && p[3].equals("video")) {
                    return new Reply(201, new JSONObject());
                }
                if (p.length == 3 && p[2].equals("liveness")) {
                    return new JSONObject().put("status", 1);
                }
                return error(404, "not found");
            case "liveness":
                return new Reply(201, new JSONObject());
            case "persons":
                return persons(method, p, query, body);
            case "groups":
                return groups(method, p, query, body);
            default:
                return error(404, "not found");
        }
    }

    /** Every image is read as showing no face, so there is nothing to compare. */
    private Object match(JSONObject request) throws JSONException {
        JSONArray detections = new JSONArray();
        JSONArray requested = request.optJSONArray("images");
        for (int i = 0; requested != null && i < requested.length(); i++) {
            detections.put(new JSONObject().put("imageIndex", requested.getJSONObject(i).optInt("index", i)).put("status", 0).put("faces", new JSONArray()));
        }
        return new JSONObject().put("code", 0).put("detections", detections).put("results", new JSONArray());
    }

    private Object persons(String method, String[] p, String query, String body) throws JSONException {
        if (p.length == 2) {
            if (method.equals("GET")) {
                return page(new ArrayList<>(persons.values()), query);
            }
            JSONObject person = fields(new JSONObject(body), "name", "metadata");
            person.put("id", UUID.randomUUID().toString()).put("groups", groupIds(new JSONObject(body).optJSONArray("groups")));
            persons.put(person.getString("id"), person);
            images.put(person.getString("id"), new LinkedHashMap<>());
            for (int i = 0; i < person.getJSONArray("groups").length(); i++) {
                member(person.getJSONArray("groups").getString(i), person.getString("id"), true);
            }
            return new Reply(201, person);
        }
        JSONObject person = persons.get(p[2]);
        if (person == null) {
            return error(404, "person not found");
        }
        if (p.length == 3) {
            switch (method) {
                case "GET":
                    return person;
                case "PUT":
                    JSONObject update = new JSONObject(body);
                    for (String key : new String[] {"name", "metadata"}) {
                        if (update.has(key)) {
                            person.put(key, update.get(key));
                        }
                    }
                    return new Reply(204, null);
                default:
                    persons.remove(p[2]);
                    images.remove(p[2]);
                    for (JSONObject group : groups.values()) {
                        member(group.getString("id"), p[2], false);
                    }
                    return new Reply(204, null);
            }
        }
        if (p[3].equals("groups")) {
            List<Object> member = new ArrayList<>();
            for (int i = 0; i < person.getJSONArray("groups").length(); i++) {
                JSONObject group = groups.get(person.getJSONArray("groups").getString(i));
                if (group != null) {
                    member.add(group);
                }
            }
            return page(member, query);
        }
        Map<String, JSONObject> personImages = images.get(p[2]);
        if (p.length == 4) {
            if (method.equals("GET")) {
                return page(new ArrayList<>(personImages.values()), query);
            }
            JSONObject request = new JSONObject(body);
            JSONObject image = new JSONObject().put("id", UUID.randomUUID().toString())
                    .put("contentType", request.optJSONObject("image") != null ? request.getJSONObject("image").optString("contentType", "image/jpeg") : "image/jpeg");
            personImages.put(image.getString("id"), image);
            return new Reply(201, image);
        }
        JSONObject image = personImages.get(p[4]);
        if (image == null) {
            return error(404, "image not found");
        }
        if (method.equals("GET")) {
            return image;
        }
        personImages.remove(p[4]);
        return new Reply(204, null);
    }

    private Object groups(String method, String[] p, String query, String body) throws JSONException {
        if (p.length == 2) {
            if (method.equals("GET")) {
                return page(new ArrayList<>(groups.values()), query);
            }
            JSONObject group = fields(new JSONObject(body), "name", "metadata").put("id", UUID.randomUUID().toString());
            groups.put(group.getString("id"), group);
            return new Reply(201, group);
        }
        JSONObject group = groups.get(p[2]);
        if (group == null) {
            return error(404, "group not found");
        }
        if (p.length == 4) {
            if (method.equals("GET")) {
                List<Object> members = new ArrayList<>();
                for (JSONObject person : persons.values()) {
                    if (groupIds(person.getJSONArray("groups")).toString().contains("\"" + p[2] + "\"")) {
                        members.add(person);
                    }
                }
                return page(members, query);
            }
            JSONObject change = new JSONObject(body);
            for (String key : new String[] {"addItems", "removeItems"}) {
                JSONArray ids = change.optJSONArray(key);
                for (int i = 0; ids != null && i < ids.length(); i++) {
                    if (persons.containsKey(ids.getString(i))) {
                        member(p[2], ids.getString(i), key.equals("addItems"));
                    }
                }
            }
            return new Reply(204, null);
        }
        switch (method) {
            case "GET":
                return group;
            case "PUT":
                JSONObject update = new JSONObject(body);
                for (String key : new String[] {"name", "metadata"}) {
                    if (update.has(key)) {
                        group.put(key, update.get(key));
                    }
                }
                return new Reply(204, null);
            default:
                groups.remove(p[2]);
                for (JSONObject person : persons.values()) {
                    member(p[2], person.getString("id"), false);
                }
                return new Reply(204, null);
        }
    }

    /** Adds the person to the group's members, or takes them out. */
    private void member(String groupId, String personId, boolean add) throws JSONException {
        JSONObject person = persons.get(personId);
        JSONArray kept = new JSONArray();
        JSONArray current = person.getJSONArray("groups");
        for (int i = 0; i < current.length(); i++) {
            if (!current.getString(i).equals(groupId)) {
                kept.put(current.getString(i));
            }
        }
        if (add && groups.containsKey(groupId)) {
            kept.put(groupId);
        }
        person.put("groups", kept);
    }

    private JSONArray groupIds(JSONArray ids) throws JSONException {
        JSONArray known = new JSONArray();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            if (groups.containsKey(ids.getString(i))) {
                known.put(ids.getString(i));
            }
        }
        return known;
    }

    private static JSONObject fields(JSONObject from, String... keys) throws JSONException {
        JSONObject to = new JSONObject();
        for (String key : keys) {
            if (from.has(key)) {
                to.put(key, from.get(key));
            }
        }
        return to;
    }

    /** One page of items (page counted from 1, size 20 unless asked otherwise). */
    private static JSONObject page(List<Object> items, String query) throws JSONException {
        int page = 1;
        int size = 20;
        for (String part : query == null ? new String[0] : query.split("&")) {
            String[] pair = part.split("=");
            if (pair.length == 2 && pair[0].equals("page")) {
                page = Math.max(1, Integer.parseInt(pair[1]));
            } else if (pair.length == 2 && pair[0].equals("size")) {
                size = Math.max(1, Integer.parseInt(pair[1]));
            }
        }
        JSONArray slice = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            slice.put(items.get(i));
        }
        return new JSONObject().put("items", slice).put("page", page).put("totalPages", (items.size() + size - 1) / size);
    }

    private static Reply error(int status, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("status_code", status).put("msg", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(status, json);
    }

    private static final class Reply {
        final int status;
        final Object json;

        Reply(int status, Object json) {
            this.status = status;
            this.json = json;
        }
    }
}
