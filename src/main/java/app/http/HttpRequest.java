/*
 * Holds the settings of one HTTP request (method, body, host, port, path, TLS and keep-alive
 * flags, optional proxy and retry count) in final fields that are set once at construction and
 * read only through getters.
 */
package app.http;

public class HttpRequest {
    private final String proxy;
    private final boolean keepAlive;
    private final boolean secure;
    private final String host;
    private final int port;
    private final String method;
    private final String body;
    private final String path;
    private final int retries;

    /**
     * Short form for a direct request, where the proxy becomes null and retries become 0.
     */
    public HttpRequest(String method, String body, String host, String path, int port, boolean secure, boolean keepAlive) {
        this.proxy = null;
        this.host = host;
        this.secure = secure;
        this.port = port;
        this.method = method;
        this.path = path;
        this.keepAlive = keepAlive;
        this.body = body;
        this.retries = 0;
    }

    /**
     * Nothing is checked here, so null strings or negative numbers are stored as given.
     */
    public HttpRequest(String method, String body, String host, String path, int port, boolean secure,
            boolean keepAlive, String proxy, int retries) {
        this.proxy = proxy;
        this.host = host;
        this.secure = secure;
        this.port = port;
        this.method = method;
        this.path = path;
        this.keepAlive = keepAlive;
        this.body = body;
        this.retries = retries;

    }

    /**
     * Null when the seven-argument constructor built the request, or when no proxy was passed.
     */
    public String getProxy() {
        return proxy;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getMethod() {
        return method;
    }

    public String getBody() {
        return body;
    }

    public String getPath() {
        return path;
    }

    public int getRetries() {
        return retries;
    }

    public boolean isSecure() {
        return secure;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

}
