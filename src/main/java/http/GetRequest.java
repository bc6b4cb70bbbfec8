/*
 * Sends an HTTP request built from url, params and headers and reports the result through a
 * ResponseCallback. enqueue posts onStart to the main looper, then on a new thread calls open,
 * sets the headers, calls writeBody, reads the response and posts deliver back to the main looper.
 * open and writeBody are the hooks PostRequest overrides; form turns params into text for either.
 * The fields are public and unsynchronized, so fill them before enqueue, because the background
 * thread reads them later.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import util.ResponseCallback;

/**
 * A GET request: the params go in the query string, the headers on the connection. It runs on a
 * background thread and hands the body (UTF-8 text) to the callback on the main thread; an
 * exception or a code outside 200-299 is a failure.
 */
public class GetRequest {
    public String url;
    /**
     * LinkedHashMap keeps insertion order, so the query lists params in addParam order; putting a
     * name again replaces its value but keeps its first position.
     */
    public HashMap<String, String> params = new LinkedHashMap<>();
    public HashMap<String, String> headers = new LinkedHashMap<>();

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    /**
     * Same as addHeader: a second value for a name replaces the first, so a header never carries
     * two values.
     */
    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    // The callers reach enqueue through these steps; each is this request.
    public GetRequest build() {
        return this;
    }

    public GetRequest execute() {
        return this;
    }

    public GetRequest options() {
        return this;
    }

    public GetRequest call() {
        return this;
    }

    public GetRequest send() {
        return this;
    }

    public GetRequest newCall() {
        return this;
    }

    public GetRequest getRequest() {
        return this;
    }

    public void execute(ResponseCallback callback) {
        enqueue(callback);
    }

    /**
     * Not a plain setter: every call sends the request at once, so calling it twice sends two
     * requests.
     */
    public void setCallback(ResponseCallback callback) {
        enqueue(callback);
    }

    /**
     * Each call opens its own thread and connection.
     */
    public void enqueue(ResponseCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        // onStart is posted before the thread starts, so on the main queue it always runs ahead of
        // the deliver posted later.
        main.post(callback::onStart);
        new Thread(() -> {
            // -1 stays when open or the connect throws before any response, so deliver reports
            // failure with code -1.
            int code = -1;
            String body = null;
            try {
                HttpURLConnection connection = open();
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // a header whose name is a hidden string ("") has no name: HTTP has no such header
                    if (!header.getKey().isEmpty()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                writeBody(connection);
                code = connection.getResponseCode();
                // Outside 200-299 body stays null: a 404 is delivered as failure with code 404,
                // and the error stream is not read.
                if (code >= 200 && code < 300) {
                    body = read(connection.getInputStream());
                }
                // Inside the try, so it is skipped when an earlier step throws.
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Success depends only on body: a 2xx whose read throws counts as failure, while an
            // empty 2xx body "" counts as success.
            boolean succeeded = body != null;
            // Copied into final locals because the lambda cannot capture code and body, which were
            // reassigned.
            int finalCode = code;
            String finalBody = body;
            main.post(() -> callback.deliver(succeeded, finalCode, finalBody));
        }).start();
    }

    protected HttpURLConnection open() throws IOException {
        String query = form();
        return (HttpURLConnection) new URL(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query).openConnection();
    }

    /**
     * Empty for GET; enqueue calls it after the headers are set and before getResponseCode.
     */
    protected void writeBody(HttpURLConnection connection) throws IOException {
    }

    /** The params URL-encoded as name=value pairs joined by '&'. */
    protected String form() throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // URLEncoder uses form encoding, so a space becomes '+'; a null name or value throws
            // NullPointerException, which enqueue catches and reports as failure.
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        return form.toString();
    }

    private static String read(InputStream in) throws IOException {
        // try-with-resources closes the stream even when a read throws.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decodes the whole buffer at once, so a multi-byte character split across two
            // 8192-byte reads still comes out whole.
            return out.toString("UTF-8");
        }
    }
}
