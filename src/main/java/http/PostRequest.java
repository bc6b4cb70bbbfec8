/*
 * Sends the same request as POST by overriding GetRequest's two hooks: open connects to url alone
 * with the POST method, output enabled and the form content type, and writeBody writes form() as
 * UTF-8; everything else in enqueue runs as for GET.
 */
package http;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** A POST request whose params go in a form body (application/x-www-form-urlencoded). */
public class PostRequest extends GetRequest {

    @Override
    protected HttpURLConnection open() throws IOException {
        // Unlike the parent, the params never go in the query string.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        // Must be set before getOutputStream, which writeBody calls.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        return connection;
    }

    @Override
    protected void writeBody(HttpURLConnection connection) throws IOException {
        // Closing the stream finishes the body before enqueue calls getResponseCode.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form().getBytes("UTF-8"));
        }
    }
}
