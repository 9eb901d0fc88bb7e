package com.library.net.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

/**
 * Opens connections directly from the URL, with or without an explicit proxy.
 */
final  class HttpConnectionFactory implements HttpRequest.ConnectionFactory {

    HttpConnectionFactory() {
    }

    @Override
    public final HttpURLConnection openConnection( URL url ) throws IOException {
        // The cast assumes an http or https URL; other schemes throw ClassCastException.
        return ( HttpURLConnection ) url.openConnection();
    }

    @Override
    public final HttpURLConnection openConnectionWithProxy( URL url, Proxy proxy ) throws IOException {
        return ( HttpURLConnection ) url.openConnection( proxy );
    }
}
