/*
 * Stand-in for the native transfer library's Java face (its .so is not in this tree). Plain Java moves the bytes
 * to and from the box stand-in (stubs/com/bririfen/boxstub/BoxServer) over the box's HTTP gateway: the MFTP port the
 * code passes (20223 on the LAN, 28001 / the srvmap link port off it) maps to the gateway, port 6900, on the host
 * given. Uploads (cmd 3), backups (4) and thumbnails (6) go through /filetrans PREPUT, chunks and PUTDONE (resuming
 * from the bytes the box already holds); downloads (2) and link downloads (5) GET the file (/port_80/..., or the
 * share URL itself when the remote path is a URL) into "<local>.mftp", resumed with Range, renamed when complete.
 * Each task runs on its own thread and calls back MftpManager as the native library does:
 * on_ready -> on_ack (progress) ... -> on_release, or on_error (state -1 failed, 3 cancelled; codes as
 * HttpBoxErrorMsgUtils.downloaderTaskErr: 2 connect, 3 local open, 4 local write, 5 transfer).
 * The srvmap relay calls are a plain stand-in (they answer 0 and call the release callbacks on stop / logout).
 */
package com.bririfen.n1cloudlib.mftp;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MftpNative {
    /** The box's HTTP gateway, which every MFTP port maps to. */
    static final int GATEWAY_PORT = 6900;
    private static final int CHUNK_SIZE = 1024 * 1024;

    private final MftpManager manager;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    private String relayHost = "", relayPort = "", relayUser = "";

    public MftpNative(MftpManager manager) {
        this.manager = manager;
    }

    private static class Task {
        String host, appPath, boxPath, user, idmap;
        int cmd, fileType;
        long id, mtime;
        volatile boolean cancelled;
    }

    /** A failed task with its error code. */
    private static class TaskError extends IOException {
        final int code;

        TaskError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public void initParams() {
    }

    public int createTask(String host, String port, String localPath, String remotePath, int cmd, Long id, String user, int fileType, String idmap, Long mtime) {
        Task t = new Task();
        t.host = host;
        t.appPath = localPath;
        t.boxPath = remotePath;
        t.cmd = cmd;
        t.id = id;
        t.user = user;
        t.fileType = fileType;
        t.idmap = idmap;
        t.mtime = mtime == null ? 0 : mtime;
        if (tasks.putIfAbsent(cmd + ":" + id, t) != null) {
            return 1;
        }
        executor.execute(() -> run(t));
        return 0;
    }

    public void cancel(long id, int cmd) {
        for (Task t : tasks.values()) {
            if (t.cmd == cmd && (id == 0 || t.id == id)) {
                t.cancelled = true;
            }
        }
    }

    private void run(Task t) {
        String name = t.boxPath.substring(t.boxPath.lastIndexOf('/') + 1);
        try {
            if (t.cmd == 2 || t.cmd == 5) {
                download(t);
            } else {
                upload(t);
            }
            tasks.remove(t.cmd + ":" + t.id);
            if (t.cancelled) {
                manager.on_error(t.id, 3, 0, t.appPath, t.cmd, t.boxPath, name, t.fileType);
            } else {
                manager.on_release(t.id, t.appPath, t.boxPath, t.cmd, 0, t.fileType, t.idmap, t.mtime);
            }
        } catch (IOException | RuntimeException e) {
            tasks.remove(t.cmd + ":" + t.id);
            int code = e instanceof TaskError ? ((TaskError) e).code : e instanceof ConnectException ? 2 : 5;
            manager.on_error(t.id, t.cancelled ? 3 : -1, code, t.appPath, t.cmd, t.boxPath, name, t.fileType);
        }
    }

    private void upload(Task t) throws IOException {
        File file = new File(t.appPath);
        if (!file.isFile()) {
            throw new TaskError(3, "cannot open " + t.appPath);
        }
        long size = file.length();
        long mtime = t.mtime > 0 ? t.mtime : file.lastModified();
        JsonObject pre = command(t, "PREPUT", t.boxPath, String.valueOf(size));
        String uuid = pre.get("uuid").getAsString();
        long start = pre.has("baseinfo") ? pre.getAsJsonObject("baseinfo").get("size").getAsLong() : 0;
        if (start > size) {
            start = 0;
        }
        manager.on_ready(t.id, size, t.appPath, t.boxPath, t.cmd, uuid);
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(start);
            byte[] buffer = new byte[CHUNK_SIZE];
            int n;
            while (!t.cancelled && (n = in.read(buffer)) > 0) {
                HttpURLConnection c = open(gateway(t.host) + "/filetrans?uuid=" + uuid + "&start=" + start);
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setFixedLengthStreamingMode(n);
                c.setRequestProperty("Content-Type", "application/octet-stream");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(buffer, 0, n);
                }
                if (c.getResponseCode() / 100 != 2) {
                    throw new TaskError(5, "chunk refused: " + c.getResponseCode());
                }
                c.getInputStream().close();
                start += n;
                manager.on_ack(t.id, size, start, t.appPath, t.boxPath, t.cmd, t.idmap);
            }
        }
        if (!t.cancelled) {
            command(t, "PUTDONE", uuid, String.valueOf(mtime / 1000), "0");
        }
    }

    private void download(Task t) throws IOException {
        String url = t.boxPath.startsWith("http://") || t.boxPath.startsWith("https://") ? t.boxPath
                : gateway(t.host) + "/port_80" + encodePath(t.boxPath.startsWith("/mnt/") ? t.boxPath.substring(4) : t.boxPath);
        File target = new File(t.appPath);
        File part = new File(t.appPath + ".mftp");
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        long have = part.length();
        HttpURLConnection c = open(url);
        if (have > 0) {
            c.setRequestProperty("Range", "bytes=" + have + "-");
        }
        int status = c.getResponseCode();
        if (status == 416) {
            have = 0;
            part.delete();
            c = open(url);
            status = c.getResponseCode();
        }
        if (status / 100 != 2) {
            throw new TaskError(5, "GET " + url + ": " + status);
        }
        if (status != 206) {
            have = 0;
        }
        long total = have + c.getContentLengthLong();
        manager.on_ready(t.id, total, t.appPath, t.boxPath, t.cmd, "");
        long done = have, acked = have;
        try (InputStream in = c.getInputStream(); OutputStream out = openLocal(part, have > 0)) {
            byte[] buffer = new byte[65536];
            int n;
            while (!t.cancelled && (n = in.read(buffer)) > 0) {
                try {
                    out.write(buffer, 0, n);
                } catch (IOException e) {
                    throw new TaskError(4, "cannot write " + part);
                }
                done += n;
                if (done - acked >= CHUNK_SIZE || done == total) {
                    acked = done;
                    manager.on_ack(t.id, total, done, t.appPath, t.boxPath, t.cmd, t.idmap);
                }
            }
        }
        if (!t.cancelled) {
            if (target.exists()) {
                target.delete();
            }
            if (!part.renameTo(target)) {
                throw new TaskError(4, "cannot write " + target);
            }
        }
    }

    private static OutputStream openLocal(File part, boolean append) throws TaskError {
        try {
            return new FileOutputStream(part, append);
        } catch (IOException e) {
            throw new TaskError(3, "cannot open " + part);
        }
    }

    private static String gateway(String host) {
        return "http://" + host + ":" + GATEWAY_PORT;
    }

    private static String encodePath(String path) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                sb.append('/').append(URLEncoder.encode(s, "UTF-8").replace("+", "%20"));
            }
        }
        return sb.toString();
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(30000);
        return c;
    }

    /** A /filetrans command; a reply whose error is not 0 fails the task. */
    private JsonObject command(Task t, String cmd, String... params) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("username", t.user);
        body.addProperty("version", 1);
        body.addProperty("token", "123456");
        body.addProperty("cmd", cmd);
        JsonArray array = new JsonArray();
        for (String p : params) {
            array.add(p);
        }
        body.add("params", array);
        HttpURLConnection c = open(gateway(t.host) + "/filetrans");
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        String text;
        try (InputStream in = c.getInputStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject reply = JsonParser.parseString(text).getAsJsonObject();
        if (!reply.has("error") || !"0".equals(reply.get("error").getAsString())) {
            throw new TaskError(5, cmd + ": " + text);
        }
        return reply;
    }

    /** Reports this machine's box when its gateway answers. */
    public void eshellSearch() {
        executor.execute(() -> {
            try (Socket s = new Socket()) {
                s.connect(new InetSocketAddress("127.0.0.1", GATEWAY_PORT), 500);
                manager.eshellDeviceSearchCallback("127.0.0.1", InetAddress.getLocalHost().getHostName());
            } catch (IOException ignored) {
            }
            manager.eshellDeviceSearchOnDone();
        });
    }

    public long getP2psession(String jid) {
        return 0;
    }

    public int srvmapClientLogin(String host, String port, String user, String token, int ttl) {
        relayHost = host;
        relayPort = port;
        relayUser = user;
        return 0;
    }

    public int srvmapClientStart(String jid, int remotePort, int localPort) {
        return 0;
    }

    public int srvmapLinkClientStart(String jid, int remotePort, int localPort) {
        return 0;
    }

    public void srvmap_client_stop(String jid) {
        executor.execute(() -> manager.srvmap_connect_on_release(jid));
    }

    public void srvmap_client_logout() {
        executor.execute(() -> manager.srvmap_context_on_release(relayHost, relayPort, relayUser));
    }
}
