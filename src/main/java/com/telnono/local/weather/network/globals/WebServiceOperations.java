/*
 * Performs a blocking HTTP GET and returns the whole response body as one string.
 */
package com.telnono.local.weather.network.globals;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class WebServiceOperations {
    public WebServiceOperations(Context context) {
    }

    /** An HTTP GET of url; returns the body, or throws when the service gives no good answer. */
    public String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            // The \A delimiter matches only the start of input, so next() reads the entire body.
            // An empty body makes next() throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            connection.disconnect();
        }
    }
}
