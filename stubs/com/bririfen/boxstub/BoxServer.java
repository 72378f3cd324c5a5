/*
 * Stand-in for the home cloud box: a small HTTP server on this machine that serves one folder as the box's file
 * system (box path P <-> <folder>/P, e.g. /mnt/usb1/admin/x.mp4 <-> <folder>/mnt/usb1/admin/x.mp4) and answers the
 * commands the app sends, doing the real work on that folder.
 *
 * API:  BoxServer box = new BoxServer(folder, 6900, 80).start();  ...  box.stop();
 * Hand start (no build needed):
 *   java -cp <gson-2.10.1.jar> stubs/com/bririfen/boxstub/BoxServer.java <folder> [gatewayPort=6900] [filePort=80]
 * Both ports bind 127.0.0.1 only; <folder>/mnt/usb1 (the main partition) is created if missing.
 *
 * Gateway port (the box's 6900): every POST carries {"username","version":1,"token","cmd","params":[...]} and is
 * answered with a JSON text holding "error" (0 = success; codes as HttpBoxErrorMsgUtils reads them).
 *   /fsnotify FSLIST (jsonparam: path, limit (0 = all), baseinfo cursor, folderonly, regonly, withhidden,
 *       order (0 name, 1 mtime, 2 size), desc; params ["md512kb"] or a file path -> pathinfo; missing path -> error 6)
 *   /port_20254/tools FSLIST [dir] -> files:[{n,s}]
 *   /eshell LISTDISKS, EXTERNALDEVLIST, ROOTETCJSONGET, MKDIR, MOVE
 *   /filetrans PREPUT [path,size] -> uuid, baseinfo.size (bytes held in <path>.mftp); POST ?uuid=&start= chunks;
 *       PUTDONE [uuid, mtime s, "0"] renames <path>.mftp to <path>
 *   /port_20242/slpmdb FILEINFOGET/FILEINFOSET (play records, per path, kept in memory)
 *   /port_20244/filesharemanager SHAREADD -> url .../port_20244/share?sid=N&cmd=list (cmd=play&path=/name streams)
 *   /transcode/playaddr, /transcode/switchtrack -> data{url (the original file under /port_80), subtitle_list, ...}
 *   /board PLAYER* : a stand-in player for the HDMI output (state and a clock, no picture)
 *   /port_80/... : same as the file port
 * File port (the box's 80): GET /usb1/x = /mnt/usb1/x, with Range.
 * Box file types ("type" in listings): 0 unknown, 1 audio, 2 video, 3 image, 4 document (as DataType), 5 folder.
 */
package com.bririfen.boxstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class BoxServer {
    private static final List<String> AUDIO = Arrays.asList("mp3", "wav", "flac", "aac", "m4a", "ogg", "wma", "ape", "amr");
    private static final List<String> VIDEO = Arrays.asList("mp4", "mkv", "avi", "mov", "wmv", "flv", "ts", "m2ts", "rmvb", "webm", "3gp", "mpg", "mpeg", "m4v");
    private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "dng", "tif", "tiff");
    private static final List<String> DOC = Arrays.asList("txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "srt", "ass", "md");
    private static final List<String> SUBTITLES = Arrays.asList("srt", "ass", "ssa", "vtt", "sub", "smi");
    /** Play time of a video whose length cannot be read from an MP4/MOV header. */
    private static final long DEFAULT_DURATION_MS = 10 * 60 * 1000;

    private final File root;
    private final int gatewayPort;
    private final int filePort;
    private HttpServer gateway;
    private HttpServer files;
    private ExecutorService executor;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, String> uploads = new ConcurrentHashMap<>();      // uuid -> box path
    private final Map<String, JsonObject> records = new ConcurrentHashMap<>();  // box path -> fileinfo
    private final Map<String, String> shares = new ConcurrentHashMap<>();       // sid -> shared folder
    private final Map<String, String> md5Cache = new ConcurrentHashMap<>();
    private final AtomicInteger shareIds = new AtomicInteger();
    private final Player player = new Player();

    public BoxServer(File folder, int gatewayPort, int filePort) {
        this.root = folder.getAbsoluteFile();
        this.gatewayPort = gatewayPort;
        this.filePort = filePort;
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: BoxServer <folder> [gatewayPort=6900] [filePort=80]");
            System.exit(2);
        }
        int gw = args.length > 1 ? Integer.parseInt(args[1]) : 6900;
        int fp = args.length > 2 ? Integer.parseInt(args[2]) : 80;
        new BoxServer(new File(args[0]), gw, fp).start();
        System.out.println("box stand-in: " + new File(args[0]).getAbsolutePath() + " on 127.0.0.1:" + gw + " (gateway), 127.0.0.1:" + fp + " (files)");
    }

    public BoxServer start() throws IOException {
        new File(root, "mnt/usb1").mkdirs();
        executor = Executors.newCachedThreadPool();
        gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", gatewayPort), 0);
        files = HttpServer.create(new InetSocketAddress("127.0.0.1", filePort), 0);
        gateway.createContext("/fsnotify", json(this::fsnotify));
        gateway.createContext("/port_20254/tools", json(this::tools));
        gateway.createContext("/eshell", json(this::eshell));
        gateway.createContext("/filetrans", this::filetrans);
        gateway.createContext("/port_20242/slpmdb", json(this::slpmdb));
        gateway.createContext("/port_20244/filesharemanager", json(this::shareAdd));
        gateway.createContext("/port_20244/share", this::share);
        gateway.createContext("/transcode", json(this::transcode));
        gateway.createContext("/board", json(player::command));
        gateway.createContext("/port_80", ex -> sendFile(ex, "/mnt" + ex.getRequestURI().getPath().substring("/port_80".length())));
        files.createContext("/", ex -> sendFile(ex, "/mnt" + ex.getRequestURI().getPath()));
        gateway.setExecutor(executor);
        files.setExecutor(executor);
        gateway.start();
        files.start();
        return this;
    }

    public void stop() {
        gateway.stop(0);
        files.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------- plumbing

    interface Command {
        Object run(HttpExchange ex, JsonObject req, String cmd, List<String> params) throws IOException;
    }

    /** A reply {"error": code}. */
    static class BoxError extends RuntimeException {
        final int code;

        BoxError(int code) {
            super("error " + code);
            this.code = code;
        }
    }

    private HttpHandler json(Command command) {
        return ex -> {
            Object reply;
            try {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject req = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                List<String> params = new ArrayList<>();
                if (req.has("params") && req.get("params").isJsonArray()) {
                    for (JsonElement e : req.getAsJsonArray("params")) params.add(e.isJsonNull() ? "" : e.getAsString());
                }
                String cmd = req.has("cmd") ? req.get("cmd").getAsString() : "";
                reply = command.run(ex, req, cmd, params);
            } catch (BoxError e) {
                reply = reply(e.code);
            } catch (Exception e) {
                reply = reply(4);
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        };
    }

    private static Map<String, Object> reply(int error) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error", error);
        return m;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The folder entry of a box path; paths leaving the folder are refused. */
    File file(String boxPath) {
        File f = new File(root, boxPath == null ? "" : boxPath);
        try {
            String c = f.getCanonicalPath();
            if (!c.equals(root.getCanonicalPath()) && !c.startsWith(root.getCanonicalPath() + File.separator)) throw new BoxError(5);
        } catch (IOException e) {
            throw new BoxError(5);
        }
        return f;
    }

    String boxPath(File f) {
        return f.getAbsolutePath().substring(root.getAbsolutePath().length()).replace(File.separatorChar, '/');
    }

    private static String encodePath(String path) {
        StringBuilder sb = new StringBuilder();
        for (String s : path.split("/")) {
            if (s.isEmpty()) continue;
            sb.append('/').append(URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20"));
        }
        return sb.toString();
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1).replace("+", "%2B"), StandardCharsets.UTF_8));
        }
        return q;
    }

    static int type(File f) {
        if (f.isDirectory()) return 5;
        String n = f.getName();
        String ext = n.contains(".") ? n.substring(n.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        if (AUDIO.contains(ext)) return 1;
        if (VIDEO.contains(ext)) return 2;
        if (IMAGE.contains(ext)) return 3;
        if (DOC.contains(ext)) return 4;
        return 0;
    }

    /** Upper-case MD5 of the first 512 KiB ("" for folders). */
    String md512kb(File f) {
        if (!f.isFile()) return "";
        String key = f.getPath() + ":" + f.length() + ":" + f.lastModified();
        return md5Cache.computeIfAbsent(key, k -> {
            try (InputStream in = new FileInputStream(f)) {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(in.readNBytes(512 * 1024));
                StringBuilder sb = new StringBuilder();
                for (byte b : md.digest()) sb.append(String.format("%02X", b));
                return sb.toString();
            } catch (Exception e) {
                return "";
            }
        });
    }

    Map<String, Object> entry(File f) {
        Map<String, Object> m = new LinkedHashMap<>();
        long ctime = f.lastModified() / 1000;
        long id = Math.abs((long) f.getAbsolutePath().hashCode());
        try {
            BasicFileAttributes a = Files.readAttributes(f.toPath(), BasicFileAttributes.class);
            ctime = a.creationTime().toMillis() / 1000;
            id = ((Number) Files.getAttribute(f.toPath(), "unix:ino")).longValue();
        } catch (Exception ignored) {
        }
        String md5 = md512kb(f);
        m.put("id", String.valueOf(id));
        m.put("name", f.getName());
        m.put("rpath", boxPath(f));
        m.put("size", String.valueOf(f.isFile() ? f.length() : 0));
        m.put("type", type(f));
        m.put("ctime", String.valueOf(ctime));
        m.put("mtime", String.valueOf(f.lastModified() / 1000));
        m.put("dtime", "0");
        m.put("md512kb", md5);
        m.put("md512kb_ori", md5);
        return m;
    }

    private static String str(JsonObject o, String key, String def) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : def;
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private static long num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    // ---------------------------------------------------------------- /fsnotify, /port_20254/tools

    Object fsnotify(HttpExchange ex, JsonObject req, String cmd, List<String> params) {
        if (!"FSLIST".equals(cmd)) throw new BoxError(2);
        JsonObject jp = JsonParser.parseString(str(req, "jsonparam", "{}")).getAsJsonObject();
        File dir = file(str(jp, "path", "/"));
        boolean folderOnly = bool(jp, "folderonly"), regOnly = bool(jp, "regonly"), hidden = bool(jp, "withhidden");
        if (!dir.exists() || (folderOnly && !dir.isDirectory())) throw new BoxError(6);
        Map<String, Object> r = reply(0);
        if (!dir.isDirectory() || params.contains("md512kb")) {
            r.put("pathinfo", entry(dir));
            return r;
        }
        int order = (int) num(jp, "order");
        Comparator<Map<String, Object>> cmp = Comparator.comparing(m -> (String) m.get("name"));
        if (order == 1 || order == 2) {
            String key = order == 1 ? "mtime" : "size";
            cmp = Comparator.<Map<String, Object>>comparingLong(m -> Long.parseLong(String.valueOf(m.get(key)))).thenComparing(cmp);
        }
        if (bool(jp, "desc")) cmp = cmp.reversed();
        List<Map<String, Object>> list = new ArrayList<>();
        File[] children = dir.listFiles();
        for (File c : children == null ? new File[0] : children) {
            if ((!hidden && c.getName().startsWith(".")) || (folderOnly && !c.isDirectory()) || (regOnly && !c.isFile())) continue;
            list.add(entry(c));
        }
        list.sort(cmp);
        if (jp.has("baseinfo") && jp.get("baseinfo").isJsonObject()) {
            JsonObject b = jp.getAsJsonObject("baseinfo");
            Map<String, Object> cursor = new HashMap<>();
            cursor.put("name", str(b, "name", ""));
            cursor.put("mtime", String.valueOf(num(b, "mtime")));
            cursor.put("size", String.valueOf(num(b, "size")));
            Comparator<Map<String, Object>> c = cmp;
            list.removeIf(m -> c.compare(m, cursor) <= 0);
        }
        long limit = num(jp, "limit");
        r.put("file_list", limit > 0 && list.size() > limit ? list.subList(0, (int) limit) : list);
        return r;
    }

    Object tools(HttpExchange ex, JsonObject req, String cmd, List<String> params) {
        if (!"FSLIST".equals(cmd) || params.isEmpty()) throw new BoxError(2);
        File dir = file(params.get(0));
        if (!dir.isDirectory()) throw new BoxError(6);
        List<Map<String, Object>> list = new ArrayList<>();
        File[] children = dir.listFiles();
        for (File c : children == null ? new File[0] : children) {
            if (!c.isFile()) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("n", c.getName());
            m.put("s", c.length());
            list.add(m);
        }
        Map<String, Object> r = reply(0);
        r.put("files", list);
        return r;
    }

    // ---------------------------------------------------------------- /eshell

    Object eshell(HttpExchange ex, JsonObject req, String cmd, List<String> params) throws IOException {
        Map<String, Object> r = reply(0);
        switch (cmd) {
            case "LISTDISKS": {
                List<Map<String, Object>> parts = new ArrayList<>();
                File[] mounts = new File(root, "mnt").listFiles(File::isDirectory);
                for (File m : mounts == null ? new File[0] : mounts) {
                    Map<String, Object> p = new LinkedHashMap<>();
                    p.put("mntdir", "/mnt/" + m.getName());
                    p.put("bus", m.getName().equals("usb1") ? "sata" : "usb");
                    p.put("label", m.getName());
                    p.put("uuid", "");
                    p.put("f_bsize", 4096L);
                    p.put("f_blocks", m.getTotalSpace() / 4096);
                    p.put("f_bfree", m.getFreeSpace() / 4096);
                    p.put("f_bavail", m.getUsableSpace() / 4096);
                    p.put("f_files", 0L);
                    p.put("f_favail", 0L);
                    parts.add(p);
                }
                r.put("partition_list", parts);
                return r;
            }
            case "EXTERNALDEVLIST":
                r.put("dev_list", new ArrayList<>());
                return r;
            case "ROOTETCJSONGET":
                r.put("json", "{\"binds\":[]}");
                return r;
            case "MKDIR": {
                File d = file(params.get(0));
                if (!d.mkdirs() && !d.isDirectory()) throw new BoxError(3);
                return r;
            }
            case "MOVE": {
                File from = file(params.get(0)), to = file(params.get(1));
                if (!from.exists()) throw new BoxError(15);
                if (to.exists()) throw new BoxError(3);
                to.getParentFile().mkdirs();
                Files.move(from.toPath(), to.toPath());
                return r;
            }
            default:
                throw new BoxError(3);
        }
    }

    // ---------------------------------------------------------------- /filetrans

    void filetrans(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        if (!q.containsKey("uuid")) {
            json(this::filetransCommand).handle(ex);
            return;
        }
        String path = uploads.get(q.get("uuid"));
        if (path == null) {
            ex.getRequestBody().readAllBytes();
            send(ex, 404, "application/json", gson.toJson(reply(4)).getBytes(StandardCharsets.UTF_8));
            return;
        }
        try (RandomAccessFile out = new RandomAccessFile(file(path + ".mftp"), "rw"); InputStream in = ex.getRequestBody()) {
            out.seek(Long.parseLong(q.getOrDefault("start", "0")));
            byte[] buf = new byte[65536];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        send(ex, 200, "application/json", gson.toJson(reply(0)).getBytes(StandardCharsets.UTF_8));
    }

    Object filetransCommand(HttpExchange ex, JsonObject req, String cmd, List<String> params) throws IOException {
        Map<String, Object> r = reply(0);
        if ("PREPUT".equals(cmd)) {
            File target = file(params.get(0)), part = file(params.get(0) + ".mftp");
            target.getParentFile().mkdirs();
            if (!part.exists()) part.createNewFile();
            String uuid = UUID.randomUUID().toString();
            uploads.put(uuid, params.get(0));
            Map<String, Object> base = new LinkedHashMap<>();
            base.put("size", part.length());
            r.put("uuid", uuid);
            r.put("expire", 86400);
            r.put("baseinfo", base);
            return r;
        }
        if ("PUTDONE".equals(cmd)) {
            String path = uploads.remove(params.get(0));
            if (path == null) throw new BoxError(4);
            File target = file(path);
            Files.move(file(path + ".mftp").toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            long mtime = params.size() > 1 ? Long.parseLong(params.get(1)) : 0;
            if (mtime > 0) target.setLastModified(mtime * 1000);
            return r;
        }
        throw new BoxError(2);
    }

    // ---------------------------------------------------------------- /port_20242/slpmdb

    Object slpmdb(HttpExchange ex, JsonObject req, String cmd, List<String> params) {
        if (params.isEmpty()) throw new BoxError(3);
        String path = params.get(0);
        JsonObject rec = records.computeIfAbsent(path, p -> {
            JsonObject o = new JsonObject();
            o.add("usrdata", new JsonArray());
            o.addProperty("appdata", "");
            return o;
        });
        Map<String, Object> r = reply(0);
        synchronized (rec) {
            if ("FILEINFOGET".equals(cmd)) {
                JsonObject info = rec.deepCopy();
                info.addProperty("exist", file(path).exists() || rec.getAsJsonArray("usrdata").size() > 0);
                r.put("fileinfo", info);
                return r;
            }
            if (!"FILEINFOSET".equals(cmd) || params.size() < 2) throw new BoxError(3);
            JsonObject set = JsonParser.parseString(params.get(1)).getAsJsonObject();
            if (set.has("usrdata")) {
                JsonArray kept = rec.getAsJsonArray("usrdata");
                for (JsonElement e : set.getAsJsonArray("usrdata")) {
                    String name = str(e.getAsJsonObject(), "name", "");
                    for (int i = kept.size() - 1; i >= 0; i--) {
                        if (name.equals(str(kept.get(i).getAsJsonObject(), "name", ""))) kept.remove(i);
                    }
                    kept.add(e);
                }
            }
            if (set.has("appdata")) rec.add("appdata", set.get("appdata"));
            return r;
        }
    }

    // ---------------------------------------------------------------- shares

    Object shareAdd(HttpExchange ex, JsonObject req, String cmd, List<String> params) {
        if (!"SHAREADD".equals(cmd) || params.size() < 5) throw new BoxError(3);
        if (!file(params.get(3) + "/" + params.get(4)).exists()) throw new BoxError(15);
        String sid = String.valueOf(shareIds.incrementAndGet());
        shares.put(sid, params.get(3));
        Map<String, Object> r = reply(0);
        r.put("url", "http://" + host(ex) + "/port_20244/share?sid=" + sid + "&cmd=list");
        return r;
    }

    private String host(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        return h != null ? h : "127.0.0.1:" + gatewayPort;
    }

    void share(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String folder = shares.get(q.getOrDefault("sid", ""));
        if (folder == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else if ("play".equals(q.get("cmd"))) {
            sendFile(ex, folder + q.getOrDefault("path", ""));
        } else {
            List<Map<String, Object>> list = new ArrayList<>();
            File[] children = file(folder).listFiles(File::isFile);
            for (File c : children == null ? new File[0] : children) list.add(entry(c));
            Map<String, Object> r = reply(0);
            r.put("file_list", list);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- /transcode

    Object transcode(HttpExchange ex, JsonObject req, String cmd, List<String> params) {
        String path = query(ex).get("file_path");
        if (path == null) throw new BoxError(4);
        File f = file(path);
        if (!f.isFile()) throw new BoxError(15);
        List<Map<String, Object>> subtitles = new ArrayList<>();
        String base = f.getName().contains(".") ? f.getName().substring(0, f.getName().lastIndexOf('.')) : f.getName();
        File[] siblings = f.getParentFile().listFiles();
        for (File s : siblings == null ? new File[0] : siblings) {
            String n = s.getName();
            String ext = n.substring(n.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            if (!s.isFile() || !n.startsWith(base) || !n.contains(".") || !SUBTITLES.contains(ext)) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            Map<String, Object> tags = new LinkedHashMap<>();
            tags.put("title", n);
            item.put("type", 2);
            item.put("index", subtitles.size());
            item.put("path", boxPath(s));
            item.put("url", "");
            item.put("tags", tags);
            subtitles.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", "/port_80" + encodePath(path.startsWith("/mnt/") ? path.substring(4) : path));
        data.put("subtitle_list", subtitles);
        data.put("video_size", f.length());
        data.put("video_codec", "");
        Map<String, Object> r = reply(0);
        r.put("data", data);
        return r;
    }

    // ---------------------------------------------------------------- files

    /** GET/HEAD of a box path, with a single Range. */
    void sendFile(HttpExchange ex, String boxPath) throws IOException {
        File f;
        try {
            f = file(boxPath.replaceAll("/+", "/"));
        } catch (BoxError e) {
            f = null;
        }
        if (f == null || !f.isFile()) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        long len = f.length(), start = 0, end = len - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        int status = 200;
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] se = range.substring(6).split("-", -1);
            if (se[0].isEmpty()) {
                start = Math.max(0, len - Long.parseLong(se[1]));
            } else {
                start = Long.parseLong(se[0]);
                if (!se[1].isEmpty()) end = Math.min(end, Long.parseLong(se[1]));
            }
            if (start >= len) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
                send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + len);
        }
        String type = Files.probeContentType(f.toPath());
        ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        long count = end - start + 1;
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(count));
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(status, count == 0 ? -1 : count);
        try (RandomAccessFile in = new RandomAccessFile(f, "r"); OutputStream out = ex.getResponseBody()) {
            in.seek(start);
            byte[] buf = new byte[65536];
            while (count > 0) {
                int n = in.read(buf, 0, (int) Math.min(buf.length, count));
                if (n < 0) break;
                out.write(buf, 0, n);
                count -= n;
            }
        } catch (IOException ignored) {
            // the player closed the stream
        }
    }

    /** Duration from an MP4/MOV "mvhd" header, or 0. */
    static long mp4DurationMs(File f) {
        try (RandomAccessFile r = new RandomAccessFile(f, "r")) {
            return findMvhd(r, 0, r.length());
        } catch (IOException e) {
            return 0;
        }
    }

    private static long findMvhd(RandomAccessFile r, long pos, long end) throws IOException {
        while (pos + 8 <= end) {
            r.seek(pos);
            long size = r.readInt() & 0xffffffffL;
            String type = new String(new byte[]{r.readByte(), r.readByte(), r.readByte(), r.readByte()}, StandardCharsets.ISO_8859_1);
            long header = 8;
            if (size == 1) {
                size = r.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < header) return 0;
            if (type.equals("moov")) return findMvhd(r, pos + header, pos + size);
            if (type.equals("mvhd")) {
                int version = r.readUnsignedByte();
                r.skipBytes(3 + (version == 1 ? 16 : 8));
                long scale = r.readInt() & 0xffffffffL;
                long duration = version == 1 ? r.readLong() : r.readInt() & 0xffffffffL;
                return scale == 0 ? 0 : duration * 1000 / scale;
            }
            pos += size;
        }
        return 0;
    }

    // ---------------------------------------------------------------- /board

    /** The box's HDMI player, as state and a clock (times in ms). */
    class Player {
        String path = "";
        long total, position, since;
        boolean playing;
        int volume = 50, mute, ch, audioTrack, subtitle = -1;

        synchronized long now() {
            long p = playing ? position + System.currentTimeMillis() - since : position;
            if (total > 0 && p >= total) {
                total = 0;
                position = 0;
                playing = false;
                return 0;
            }
            return p;
        }

        synchronized void seek(long ms) {
            position = Math.max(0, total > 0 ? Math.min(ms, total - 1) : ms);
            since = System.currentTimeMillis();
        }

        synchronized Object command(HttpExchange ex, JsonObject req, String cmd, List<String> params) {
            String p = params.isEmpty() ? "" : params.get(0);
            Map<String, Object> r = reply(0);
            switch (cmd) {
                case "PLAYERSTREAMPLAY": {
                    File f = file(p);
                    if (!f.isFile()) throw new BoxError(15);
                    long d = mp4DurationMs(f);
                    path = p;
                    total = d > 0 ? d : DEFAULT_DURATION_MS;
                    playing = true;
                    seek(0);
                    break;
                }
                case "PLAYERGETINFO": {
                    long cur = now();
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("total_time", total);
                    info.put("cur_time", cur);
                    info.put("volume", volume);
                    info.put("mute", mute);
                    info.put("ch", ch);
                    info.put("audio_track_idx", audioTrack);
                    info.put("audio_track_total", 1);
                    info.put("subtitle_idx", subtitle);
                    info.put("path", total > 0 ? path : "");
                    info.put("state", total == 0 ? 0 : playing ? 1 : 2);
                    r.put("maininfo", info);
                    break;
                }
                case "PLAYERPAUSE":
                    position = now();
                    playing = false;
                    break;
                case "PLAYERRESUME":
                    position = now();
                    since = System.currentTimeMillis();
                    playing = total > 0;
                    break;
                case "PLAYERSEEKTO":
                    now();
                    seek(Long.parseLong(p));
                    break;
                case "PLAYERSETVOLUME":
                    volume = Math.max(0, Math.min(100, Integer.parseInt(p)));
                    break;
                case "PLAYERSETMUTE":
                    mute = Integer.parseInt(p);
                    break;
                case "PLAYERSETAUDIOCHANNEL":
                    ch = Integer.parseInt(p);
                    break;
                case "PLAYERSETAUDIOTRACK":
                    audioTrack = Integer.parseInt(p);
                    break;
                case "PLAYERSETSUBTITLE":
                    subtitle = Integer.parseInt(p);
                    break;
                case "PLAYERSTREAMSTOP":
                    total = 0;
                    position = 0;
                    playing = false;
                    path = "";
                    break;
                default:
                    throw new BoxError(2);
            }
            return r;
        }
    }
}
