/*
 * Stand-in for the app's backend (index.php at the hosts the code names), which can't be had here:
 * an HTTP server on 127.0.0.1 that switches on the req_key part of each multipart POST and does the
 * work in memory. The site catalogue comes from a JSON data file (sites.json beside this file, or
 * the one named when it starts); users, favourites and uploaded images live as long as the server.
 *
 * Start it by itself (port and catalogue file are optional):
 *   mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=backend.BackendServer -Dexec.args=8080
 * and point the app at it with -Dmoonallinone.backend=http://127.0.0.1:8080/ (Api.RetrofitClient).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public class BackendServer extends NanoHTTPD {

    public static final String DEFAULT_CATALOGUE = "stubs/server/backend/sites.json";
    /** The keys of WebsiteListClass, one list of sites each. */
    public static final String[] CATEGORIES = {"social_media", "world_news", "shopping", "food", "service",
            "education", "islamic", "earning", "live_chat", "entertainment", "utility", "sports", "travel",
            "health", "terminal", "chinese"};

    private final JsonObject catalogue;
    /** Registered users in the JSON shape of UserDetailClass, by u_id. */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonArray> favourites = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    public BackendServer(int port, String catalogueFile) throws IOException {
        super("127.0.0.1", port);
        try (Reader reader = Files.newBufferedReader(Paths.get(catalogueFile), StandardCharsets.UTF_8)) {
            catalogue = new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /** The address to set as moonallinone.backend once the server has started. */
    public String url() {
        return "http://127.0.0.1:" + getListeningPort() + "/";
    }

    @Override
    public synchronized Response serve(IHTTPSession session) {
        if (session.getMethod() == Method.GET && session.getUri().startsWith("/uploads/")) {
            byte[] image = images.get(session.getUri().substring("/uploads/".length()));
            if (image == null) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "No such image");
            }
            return newFixedLengthResponse(Response.Status.OK, "application/octet-stream",
                    new ByteArrayInputStream(image), image.length);
        }
        Map<String, String> files = new HashMap<>();
        Map<String, String> parts = new HashMap<>();
        try {
            session.parseBody(files);
            for (Map.Entry<String, List<String>> part : session.getParameters().entrySet()) {
                String value = part.getValue().get(0);
                // NanoHTTPD keeps each part that has a Content-Type in a file (none when the part is
                // empty), and gives its file name as the value: the app's text parts have none.
                String file = files.get(part.getKey());
                if (value == null && file != null) {
                    value = file.isEmpty() ? "" : new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
                }
                parts.put(part.getKey(), value);
            }
            return newFixedLengthResponse(Response.Status.OK, "application/json", answer(parts, files).toString());
        } catch (IOException | ResponseException e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, e.getMessage());
        }
    }

    private JsonElement answer(Map<String, String> parts, Map<String, String> files) throws IOException {
        String key = String.valueOf(parts.get("req_key"));
        switch (key) {
            case "user_registration":
                return register(parts.get("name"), parts.get("email"), parts.get("password"));
            case "user_login":
                return login(parts.get("email"), parts.get("password"), parts.get("fcm_token"));
            case "load_websites_for_App":
                JsonObject websites = new JsonObject();
                for (String category : CATEGORIES) {
                    websites.add(category, list(catalogue.getAsJsonArray(category), "Sites loaded", "No sites in " + category));
                }
                return websites;
            case "load_addictive_sites":
                return list(catalogue.getAsJsonArray("addictive"), "Sites loaded", "No addictive sites");
            case "add_to_favorite":
                return addFavourite(parts);
            case "load_favorite_App":
                if (!users.containsKey(parts.get("user_id"))) {
                    return list(null, null, "Unknown user");
                }
                return list(favourites.get(parts.get("user_id")), "Favourites loaded", "No favourites yet");
            case "get_happy_user_profile":
                JsonArray happy = new JsonArray();
                for (JsonObject user : users.values()) {
                    JsonObject shown = new JsonObject();
                    shown.add("u_id", user.get("u_id"));
                    shown.add("u_name", user.get("u_name"));
                    shown.add("u_image", user.get("u_image"));
                    happy.add(shown);
                }
                JsonArray answer = list(happy, users.size() + " Happy Users", "No users yet");
                answer.get(0).getAsJsonObject().addProperty("count", users.size());
                return answer;
            case "get_user_detail":
                JsonObject user = users.get(parts.get("user_id"));
                if (user == null) {
                    return status(false, "Unknown user");
                }
                JsonObject detail = user.deepCopy();
                detail.addProperty("success", true);
                detail.addProperty("message", "User found");
                return detail;
            case "update_user_profile":
                return updateProfile(parts, files.get("profileImage"));
            default:
                return status(false, "Unknown request: " + key);
        }
    }

    private JsonObject register(String name, String email, String password) {
        if (isEmpty(name) || isEmpty(email) || isEmpty(password)) {
            return status(false, "Name, email and password are required");
        }
        if (findByEmail(email) != null) {
            return status(false, "This email is already registered");
        }
        String id = String.valueOf(users.size() + 1);
        JsonObject user = new JsonObject();
        user.addProperty("u_id", id);
        user.addProperty("u_name", name);
        user.addProperty("u_email", email);
        user.addProperty("u_pass", password);
        user.addProperty("u_contact", "");
        user.addProperty("u_image", "");
        user.addProperty("profileStaus", "");
        users.put(id, user);
        return status(true, "Registration successful");
    }

    private JsonObject login(String email, String password, String fcmToken) {
        JsonObject user = findByEmail(email);
        if (user == null || !user.get("u_pass").getAsString().equals(password)) {
            return status(false, "Wrong email or password");
        }
        user.addProperty("fcm_token", fcmToken);
        JsonObject answer = status(true, "Welcome " + user.get("u_name").getAsString());
        answer.add("user_id", user.get("u_id"));
        return answer;
    }

    private JsonObject addFavourite(Map<String, String> parts) {
        String userId = parts.get("u_id");
        if (!users.containsKey(userId)) {
            return status(false, "Unknown user");
        }
        JsonArray sites = favourites.computeIfAbsent(userId, id -> new JsonArray());
        for (JsonElement site : sites) {
            if (site.getAsJsonObject().get("id").getAsString().equals(parts.get("app_id"))) {
                return status(false, "Already in your favourites");
            }
        }
        JsonObject site = new JsonObject();
        site.addProperty("id", parts.get("app_id"));
        site.addProperty("name", parts.get("name"));
        site.addProperty("url", parts.get("url"));
        site.addProperty("icon", parts.get("image"));
        sites.add(site);
        return status(true, "Added to your favourites");
    }

    private JsonObject updateProfile(Map<String, String> parts, String imageFile) throws IOException {
        JsonObject user = users.get(parts.get("user_id"));
        if (user == null) {
            return status(false, "Unknown user");
        }
        user.addProperty("u_name", parts.get("name"));
        user.addProperty("u_email", parts.get("email"));
        user.addProperty("u_pass", parts.get("password"));
        user.addProperty("u_contact", parts.get("contact"));
        user.addProperty("profileStaus", parts.get("profileStatus"));
        if (imageFile != null) {
            String id = user.get("u_id").getAsString();
            images.put(id, Files.readAllBytes(Paths.get(imageFile)));
            user.addProperty("u_image", url() + "uploads/" + id);
        }
        return status(true, "Profile updated");
    }

    /**
     * A copy of the list whose first element carries success and message, as the app reads lists;
     * a missing or empty list answers one element with success false and emptyMessage.
     */
    private static JsonArray list(JsonArray items, String message, String emptyMessage) {
        if (items == null || items.size() == 0) {
            JsonArray empty = new JsonArray();
            empty.add(status(false, emptyMessage));
            return empty;
        }
        JsonArray copy = items.deepCopy();
        copy.get(0).getAsJsonObject().addProperty("success", true);
        copy.get(0).getAsJsonObject().addProperty("message", message);
        return copy;
    }

    private static JsonObject status(boolean success, String message) {
        JsonObject status = new JsonObject();
        status.addProperty("success", success);
        status.addProperty("message", message);
        return status;
    }

    private JsonObject findByEmail(String email) {
        for (JsonObject user : users.values()) {
            if (user.get("u_email").getAsString().equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = new BackendServer(port, args.length > 1 ? args[1] : DEFAULT_CATALOGUE);
        server.start(SOCKET_READ_TIMEOUT, false);
        System.out.println("Backend stand-in at " + server.url()
                + " (run the app with -Dmoonallinone.backend=" + server.url() + ")");
    }
}
