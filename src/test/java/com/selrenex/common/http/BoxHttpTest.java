/*
 * Starts a JDK HTTP server on a free loopback port whose reply depends only on the request path,
 * and stores each request body in a static field. Each case posts EXTERNALDEVLIST through the
 * app's HTTP chain and idles the Robolectric main looper until the subscriber reports onNext or
 * onError, encoded as one string. The cases cover a success body, an error code, a reply without
 * an error field, an unparsable body, HTTP 500 and a refused connection.
 */
package com.selrenex.common.http;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

/**
 * A box command through HttpHelper -> ApiService.postBody -> RxHelper.handleResultMftpHttp ->
 * MySubscriber against a local server, and the error paths MySubscriber maps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BoxHttpTest {
    private static HttpServer server;
    private static String base;
    /**
     * volatile because the server's dispatcher thread writes it and the test thread reads it after
     * call returns.
     */
    private static volatile String lastBody;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; base is built from the bound port once the
        // server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            lastBody = buf.toString("UTF-8");
            String path = exchange.getRequestURI().getPath();
            int code = 200;
            String reply;
            switch (path) {
                case "/eshell": reply = "{\"error\":\"0\",\"dev_list\":[]}"; break;
                case "/refused": reply = "{\"error\":\"6\"}"; break;
                case "/noerror": reply = "{\"result\":1}"; break;
                case "/badjson": reply = "{\"error\":\"0\",["; break;
                // Any path not listed, such as /http500, lands here and gets status 500 with a
                // body that is not JSON.
                default: code = 500; reply = "down";
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /** Returns "next:<body>" or "error:<status>:<msg>". */
    private static String call(String url) throws InterruptedException {
        // A one-element array, so the anonymous subscriber can store its result through a final
        // reference.
        final String[] result = new String[1];
        HttpHelper.getDefault()
                .postBody(url, RequestPack.getDefault().addParams("cmd", "EXTERNALDEVLIST").build())
                .compose(RxHelper.<String>handleResultMftpHttp())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void _onNext(String s) {
                        result[0] = "next:" + s;
                    }

                    @Override
                    protected void _onError(String status, String error) {
                        result[0] = "error:" + status + ":" + error;
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Polls for up to 20 seconds; idling the main looper delivers results posted to the main
        // thread. On timeout result[0] is still null, and the caller's assertEquals fails.
        long end = System.currentTimeMillis() + 20000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result[0];
    }

    @Test
    public void replyWithErrorZeroReachesOnNext() throws Exception {
        assertEquals("next:{\"error\":\"0\",\"dev_list\":[]}", call(base + "/eshell"));
        // Shows what postBody actually sent: the single param from RequestPack, as a one-field
        // JSON object.
        assertEquals("{\"cmd\":\"EXTERNALDEVLIST\"}", lastBody);
    }

    @Test
    public void errorPathsMapToStatuses() throws Exception {
        assertEquals("error:6:6", call(base + "/refused"));
        assertEquals("error:res_err:请求失败", call(base + "/noerror"));
        assertEquals("error:CUR_45:服务器连接失败", call(base + "/http500"));
        // fastjson's own JSONException is none of the parse types MySubscriber lists.
        assertEquals("error:UNK_1:请求异常", call(base + "/badjson"));
        int closedPort;
        // The socket is bound to a free port and then closed, so nothing listens there and the
        // request meets a refused connection.
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        assertEquals("error:CUR_47:网络连接失败", call("http://127.0.0.1:" + closedPort + "/eshell"));
    }
}
