/*
 * Fetches URLs with HTTP GET through one shared JDK HttpClient, held by an eagerly created
 * singleton, and returns the body as a string. getBoolean builds on get to read a yes-or-no
 * answer.
 */
package com.sydalix.core.http;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

/**
 * Plain HTTP GET requests through the JDK's client.
 */
public class SimpleHttp {

    private static final SimpleHttp instance = new SimpleHttp();

    public static SimpleHttp getInstance() {
        return instance;
    }

    /**
     * The five-second limit covers opening the connection; the builder sets no limit on the whole
     * request.
     */
    private final HttpClient client = HttpClient.newBuilder()
            .connectTimeout(Duration.ofSeconds(5))
            .build();

    private SimpleHttp() {
    }

    /**
     * Returns the body whatever the status code, so an error page comes back as text; URI.create
     * throws IllegalArgumentException for a malformed url.
     */
    public String get(String url) throws IOException {
        HttpRequest request = HttpRequest.newBuilder(URI.create(url)).GET().build();
        try {
            return client.send(request, HttpResponse.BodyHandlers.ofString()).body();
        } catch (InterruptedException ex) {
            // Restores the interrupt flag before rethrowing as InterruptedIOException, an
            // IOException subclass, so callers catching IOException can still see the interrupt.
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("Interrupted while requesting " + url);
        }
    }

    /**
     * True only when the response body is the text "true" (any case, surrounding blanks ignored).
     */
    public boolean getBoolean(String url) throws IOException {
        // Trim removes a trailing newline, so "TRUE\n" gives true, while "yes" or an empty body
        // gives false.
        return Boolean.parseBoolean(get(url).trim());
    }
}
