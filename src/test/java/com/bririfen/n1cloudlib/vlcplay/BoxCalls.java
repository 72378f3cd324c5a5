package com.bririfen.n1cloudlib.vlcplay;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helpers: box commands sent the way the app sends them, and waiting on the main looper. */
final class BoxCalls {
    private BoxCalls() {
    }

    /** POSTs {username, version, token, cmd, params} to the box stand-in's gateway and returns the reply. */
    static JsonObject post(String path, String cmd, String... params) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("username", "admin");
        body.addProperty("version", 1);
        body.addProperty("token", "123456");
        body.addProperty("cmd", cmd);
        com.google.gson.JsonArray ps = new com.google.gson.JsonArray();
        for (String p : params) ps.add(p);
        body.add("params", ps);
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:6900" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            return JsonParser.parseString(b.toString("UTF-8")).getAsJsonObject();
        }
    }

    /** The play record the box keeps for path: the data JSON of user admin, or null. */
    static JsonObject userData(String path) throws Exception {
        JsonObject info = post("/port_20242/slpmdb", "FILEINFOGET", path).getAsJsonObject("fileinfo");
        for (com.google.gson.JsonElement e : info.getAsJsonArray("usrdata")) {
            JsonObject u = e.getAsJsonObject();
            if ("admin".equals(u.get("name").getAsString())) {
                return JsonParser.parseString(u.get("data").getAsString()).getAsJsonObject();
            }
        }
        return null;
    }

    /** Stores a play record for path as the app writes it (seconds, as strings). */
    static void setUserData(String path, long seek, long skipStart, long skipEnd) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("name", path.substring(path.lastIndexOf('/') + 1));
        data.addProperty("seek_time", String.valueOf(seek));
        data.addProperty("skip_start", String.valueOf(skipStart));
        data.addProperty("skip_end", String.valueOf(skipEnd));
        data.addProperty("total_time", "0");
        JsonObject user = new JsonObject();
        user.addProperty("name", "admin");
        user.addProperty("utime", 0);
        user.addProperty("data", data.toString());
        com.google.gson.JsonArray users = new com.google.gson.JsonArray();
        users.add(user);
        JsonObject set = new JsonObject();
        set.add("usrdata", users);
        post("/port_20242/slpmdb", "FILEINFOSET", path, set.toString());
    }

    /** Runs the main looper in 50 ms steps (other threads keep going) until done holds or the time is up. */
    static boolean waitFor(long maxMs, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + maxMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }
}
