/*
 * Performs one blocking HTTP GET and reports the outcome through a ResponseCallback. request
 * builds the URL, reads the status and either reads the whole body as text or passes on the status
 * message. Exactly one callback method runs per call, on the caller's thread, and the connection
 * is always released afterwards.
 */
package dotcom.treecollage.gcm_notification;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the promo server on the calling thread, so callers run it off the UI thread.
 */
public class ApiClient {

    /**
     * GETs server + path. An empty server means AdConfig.serverUrl. A 2xx body goes to onResponse;
     * any other status, or a server that can't be reached, to onError.
     */
    public static void request(String server, String path, boolean useCaches, ResponseCallback callback) {
        // A null server throws NullPointerException here, before the callback is reached.
        String base = server.isEmpty() ? AdConfig.serverUrl : server;
        HttpURLConnection connection = null;
        try {
            // The path is appended as given, so base and path must join into a valid URL, for
            // example a base ending in "/" and a path without a leading one.
            connection = (HttpURLConnection) new URL(base + path).openConnection();
            connection.setUseCaches(useCaches);
            // Ten-second limits on connect and on each read. A timeout raises an IOException and
            // ends in onError with -1.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // This call sends the request and waits for the status line; no data is read before
            // it.
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                // Only statuses 200 to 299 count as success; redirects that are not followed and
                // all error statuses go to onError with their code.
                callback.onResponse(code, read(connection.getInputStream()));
            } else {
                callback.onError(code, connection.getResponseMessage());
            }
        } catch (IOException e) {
            // -1 stands for "no HTTP status"; String.valueOf turns a null exception message into
            // the text "null".
            callback.onError(-1, String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                // Runs on every path, including after a callback throws, so the connection is
                // never left open.
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads up to 4096 bytes at a time until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // The body is always decoded as UTF-8, whatever charset the server declares.
        return out.toString("UTF-8");
    }
}
