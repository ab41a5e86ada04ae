/*
 * Stand-in for the clinic's JSON API server (the real one can't be had): a small working server on
 * 127.0.0.1 that answers every method the app posts to api/base/<code>, over the data it loads
 * from clinic-data.json. It keeps users, passwords and sessions, serves profiles, personnel,
 * medicines (with their images), assignments, the consumption log and questionnaires, stores
 * answers, push ids, client logs and uploaded videos, and checks each video against its MD5.
 * Dates in the data file are days relative to the day the server starts.
 */
package clinicserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class ClinicServer {
    static final int ERROR_INVALID_CREDENTIALS = 1;
    static final int ERROR_INVALID_SESSION = 2;
    static final int ERROR_PASSWORD_RESET = 3;
    static final int ERROR_CHECKSUM = 4;
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** A stored upload. */
    public static final class Video {
        public final String userName;
        public final int numberOfPill;
        public final long creationDate;
        public final byte[] data;

        Video(String userName, int numberOfPill, long creationDate, byte[] data) {
            this.userName = userName;
            this.numberOfPill = numberOfPill;
            this.creationDate = creationDate;
            this.data = data;
        }
    }

    private static final class Upload {
        final String userName;
        final int numberOfPill;
        final String checksum;
        final ByteArrayOutputStream data = new ByteArrayOutputStream();

        Upload(String userName, int numberOfPill, String checksum) {
            this.userName = userName;
            this.numberOfPill = numberOfPill;
            this.checksum = checksum;
        }
    }

    private final HttpServer mServer;
    private final JsonObject mData;
    private final long mToday = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    private final Map<String, JsonObject> mUsers = new HashMap<>();
    /** session id -> user name */
    private final Map<String, String> mSessions = new HashMap<>();
    private final Map<String, String> mExpiredSessions = new HashMap<>();
    private final Map<String, Upload> mUploads = new HashMap<>();
    private final List<Video> mVideos = new ArrayList<>();
    private final Map<String, List<JsonObject>> mAnswers = new HashMap<>();
    private final Map<String, String> mNotificationIds = new HashMap<>();
    private final List<String> mClientLogs = new ArrayList<>();

    public ClinicServer() throws IOException {
        try (InputStream in = ClinicServer.class.getResourceAsStream("/clinic-data.json")) {
            mData = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement user : mData.getAsJsonArray("users")) {
            mUsers.put(user.getAsJsonObject().get("userName").getAsString(), user.getAsJsonObject().deepCopy());
        }
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.setExecutor(Executors.newFixedThreadPool(4));
        mServer.createContext("/api/base/", this::handleApi);
        mServer.createContext("/images/", this::handleImage);
        mServer.start();
    }

    /** The base URL the app's NetworkClient takes, with its trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    public synchronized List<Video> videos() {
        return new ArrayList<>(mVideos);
    }

    public synchronized List<JsonObject> answers(String userName) {
        return new ArrayList<>(mAnswers.getOrDefault(userName, new ArrayList<>()));
    }

    public synchronized String notificationId(String userName) {
        return mNotificationIds.get(userName);
    }

    public synchronized List<String> clientLogs() {
        return new ArrayList<>(mClientLogs);
    }

    public synchronized String password(String userName) {
        return mUsers.get(userName).get("password").getAsString();
    }

    /** Publishes an app version for a platform (1 Android), replacing the one it had. */
    public synchronized void publishAppVersion(int platform, int currentVersion, boolean forceUpdate) {
        JsonArray versions = new JsonArray();
        for (JsonElement e : mData.getAsJsonArray("appVersions")) {
            if (e.getAsJsonObject().get("platform").getAsInt() != platform) {
                versions.add(e);
            }
        }
        JsonObject version = new JsonObject();
        version.addProperty("platform", platform);
        version.addProperty("currentVersion", currentVersion);
        version.addProperty("forceUpdate", forceUpdate);
        versions.add(version);
        mData.add("appVersions", versions);
    }

    /** Takes a medicine off the list, as if withdrawn: its assignments stay. */
    public synchronized void withdrawMedicine(String id) {
        JsonArray medicines = mData.getAsJsonArray("medicines");
        for (int i = medicines.size() - 1; i >= 0; i--) {
            if (medicines.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                medicines.remove(i);
            }
        }
    }

    /** Publishes a copy of a questionnaire under another id. */
    public synchronized void copyQuestionnaire(String id, String newId) {
        JsonArray questionnaires = mData.getAsJsonArray("questionnaires");
        for (JsonElement e : questionnaires) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                JsonObject copy = e.getAsJsonObject().deepCopy();
                copy.addProperty("id", newId);
                questionnaires.add(copy);
                return;
            }
        }
    }

    /** Ends a session as its time-out would: later calls with it answer HTTP 401. */
    public synchronized void expireSession(String sessionId) {
        String user = mSessions.remove(sessionId);
        if (user != null) {
            mExpiredSessions.put(sessionId, user);
        }
    }

    private void handleImage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath();
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        send(exchange, 200, png.toByteArray());
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        try {
            int method = Integer.parseInt(exchange.getRequestURI().getPath().substring("/api/base/".length()));
            JsonObject request = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject params = request.has("params") ? request.getAsJsonObject("params") : new JsonObject();
            JsonObject response = new JsonObject();
            response.addProperty("method", method + 1);
            if (request.has("messageId")) {
                response.add("messageId", request.get("messageId"));
            }
            JsonObject result = new JsonObject();
            int error;
            synchronized (this) {
                if (method == 4 || method == 114) {
                    error = method == 4 ? login(params, result) : appVersions(result);
                } else {
                    String session = session(exchange, params);
                    if (session != null && mExpiredSessions.containsKey(session)) {
                        send(exchange, 401, new byte[0]);
                        return;
                    }
                    String user = session == null ? null : mSessions.get(session);
                    error = user == null ? ERROR_INVALID_SESSION : call(method, user, params, result);
                }
            }
            response.addProperty("errorCode", error);
            response.add("params", result);
            send(exchange, 200, response.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String session(HttpExchange exchange, JsonObject params) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            return auth.substring("Bearer ".length());
        }
        return params.has("sessionId") ? params.get("sessionId").getAsString() : null;
    }

    private int call(int method, String user, JsonObject params, JsonObject result) {
        switch (method) {
            case 6:
                return setPassword(user, params);
            case 10:
                return createVideoToken(user, params, result);
            case 12:
                return uploadVideoChunk(params);
            case 14:
                return markVideoUploadFinished(params);
            case 24:
                result.add("assignedMedicines", assignments());
                return 0;
            case 26:
                result.add("logRecords", logRecords(params.getAsJsonObject("timeRange")));
                return 0;
            case 30:
                result.add("questionnaires", questionnaires());
                return 0;
            case 32:
                result.add("questionsAndPossibleAnswers", questions(params.get("questionnaireId").getAsString()));
                return 0;
            case 34:
                mAnswers.computeIfAbsent(user, k -> new ArrayList<>()).add(params);
                return 0;
            case 36:
                result.add("medicines", medicines(params.getAsJsonArray("medicinesIds")));
                return 0;
            case 60:
                result.add("fullName", mUsers.get(user).get("fullName"));
                return 0;
            case 62:
                result.add("personals", mData.get("personnel"));
                return 0;
            case 102:
                mNotificationIds.put(user, params.get("externalId").getAsString());
                return 0;
            case 112:
                mClientLogs.add(params.get("logJSON").getAsString());
                return 0;
            default:
                throw new IllegalArgumentException("unknown method " + method);
        }
    }

    private int login(JsonObject params, JsonObject result) {
        JsonObject user = mUsers.get(params.has("userName") ? params.get("userName").getAsString() : "");
        if (user == null || !params.has("password")
                || !user.get("password").getAsString().equals(params.get("password").getAsString())) {
            return ERROR_INVALID_CREDENTIALS;
        }
        String session = UUID.randomUUID().toString();
        mSessions.put(session, user.get("userName").getAsString());
        result.addProperty("sessionId", session);
        return user.has("mustResetPassword") && user.get("mustResetPassword").getAsBoolean() ? ERROR_PASSWORD_RESET : 0;
    }

    private int setPassword(String userName, JsonObject params) {
        JsonObject user = mUsers.get(userName);
        if (params.has("oldPassword") && !user.get("password").getAsString().equals(params.get("oldPassword").getAsString())) {
            return ERROR_INVALID_CREDENTIALS;
        }
        user.add("password", params.get("password"));
        user.addProperty("mustResetPassword", false);
        return 0;
    }

    private int createVideoToken(String user, JsonObject params, JsonObject result) {
        String token = UUID.randomUUID().toString();
        mUploads.put(token, new Upload(user, params.get("numberOfPill").getAsInt(), params.get("videoFileChecksum").getAsString()));
        result.addProperty("videoToken", token);
        return 0;
    }

    private int uploadVideoChunk(JsonObject params) {
        Upload upload = mUploads.get(params.get("videoToken").getAsString());
        if (upload == null) {
            return ERROR_INVALID_CREDENTIALS;
        }
        byte[] chunk = Base64.getDecoder().decode(params.get("videoChunk").getAsString());
        upload.data.write(chunk, 0, chunk.length);
        return 0;
    }

    private int markVideoUploadFinished(JsonObject params) {
        Upload upload = mUploads.remove(params.get("videoToken").getAsString());
        if (upload == null) {
            return ERROR_INVALID_CREDENTIALS;
        }
        byte[] data = upload.data.toByteArray();
        if (!md5(data).equalsIgnoreCase(upload.checksum)) {
            return ERROR_CHECKSUM;
        }
        mVideos.add(new Video(upload.userName, upload.numberOfPill, params.get("creationDate").getAsLong(), data));
        return 0;
    }

    private JsonArray assignments() {
        JsonArray list = new JsonArray();
        for (JsonElement e : mData.getAsJsonArray("assignments")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject range = new JsonObject();
            range.addProperty("from", mToday + a.get("fromDay").getAsLong() * DAY);
            range.addProperty("to", mToday + a.get("toDay").getAsLong() * DAY);
            JsonObject out = new JsonObject();
            out.add("medicineId", a.get("medicineId"));
            out.add("count", a.get("count"));
            out.add("milligrams", a.get("milligrams"));
            out.add("excludeDaysOfWeek", a.get("excludeDaysOfWeek"));
            out.add("timeRange", range);
            list.add(out);
        }
        return list;
    }

    private JsonArray logRecords(JsonObject timeRange) {
        long from = timeRange.get("from").getAsLong();
        long to = timeRange.get("to").getAsLong();
        JsonArray list = new JsonArray();
        for (JsonElement e : mData.getAsJsonArray("consumptionLog")) {
            JsonObject r = e.getAsJsonObject();
            long date = mToday + r.get("day").getAsLong() * DAY + r.get("hour").getAsLong() * DAY / 24;
            if (date >= from && date <= to) {
                JsonObject out = new JsonObject();
                out.addProperty("date", date);
                out.add("recordState", r.get("recordState"));
                out.add("Medicines", r.get("medicines"));
                list.add(out);
            }
        }
        return list;
    }

    private JsonArray questionnaires() {
        JsonArray list = new JsonArray();
        for (JsonElement e : mData.getAsJsonArray("questionnaires")) {
            JsonObject q = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.add("id", q.get("id"));
            out.add("type", q.get("type"));
            // the name travels as LocalizedString JSON text, as in a push message
            out.addProperty("name", q.get("name").toString());
            list.add(out);
        }
        return list;
    }

    /** Id "0" asks for the side-effects questionnaire (type 2), whatever its id. */
    private JsonArray questions(String questionnaireId) {
        for (JsonElement e : mData.getAsJsonArray("questionnaires")) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("id").getAsString().equals(questionnaireId)
                    || "0".equals(questionnaireId) && q.get("type").getAsInt() == 2) {
                return q.getAsJsonArray("questions");
            }
        }
        return new JsonArray();
    }

    private JsonArray medicines(JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement e : mData.getAsJsonArray("medicines")) {
            JsonObject m = e.getAsJsonObject();
            if (!ids.contains(m.get("id"))) {
                continue;
            }
            JsonObject out = new JsonObject();
            out.add("id", m.get("id"));
            out.add("name", m.get("name"));
            out.add("milligrams", m.get("milligrams"));
            out.add("photofileNames", imageUrls(m.get("id").getAsString() + "-photo"));
            out.add("logofileNames", imageUrls(m.get("id").getAsString() + "-logo"));
            JsonObject options = new JsonObject();
            options.add("description", m.get("description"));
            out.add("options", options);
            list.add(out);
        }
        return list;
    }

    private JsonArray imageUrls(String name) {
        JsonArray urls = new JsonArray();
        for (String dpi : new String[]{"hdpi", "xhdpi", "xxhdpi"}) {
            urls.add(url() + "images/" + name + "-" + dpi + ".png");
        }
        return urls;
    }

    private int appVersions(JsonObject result) {
        result.add("appVersions", mData.get("appVersions"));
        return 0;
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("clinic server stand-in at " + new ClinicServer().url());
    }
}
