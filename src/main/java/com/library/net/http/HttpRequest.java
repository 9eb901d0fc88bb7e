/*
 * Wraps one HttpURLConnection per request and turns every IOException from it into the unchecked
 * HttpRequestException. A caller builds the request, adds headers, optionally sends a body, and
 * then reads code() and body() or receive(). Reading the status is what makes the connection carry
 * out the exchange, so headers and any body must be set before it. Stream copies run through
 * CloseOperation, which closes the stream it was given whatever execute() did.
 */
package com.library.net.http;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Small HTTP client over HttpURLConnection: all HTTP of the project goes through it.
 */
public class HttpRequest {

    public interface ConnectionFactory {
        HttpURLConnection openConnection( URL url ) throws IOException;

        HttpURLConnection openConnectionWithProxy( URL url, Proxy proxy ) throws IOException;
    }

    public static class HttpRequestException extends RuntimeException {
        public HttpRequestException( IOException cause ) {
            super( cause );
        }
    }

    /**
     * Runs execute() and then closes the closeable, quietly when told.
     */
    abstract static class CloseOperation {
        private final Closeable closeable;
        private final boolean ignoreCloseExceptions;

        CloseOperation( Closeable closeable, boolean ignoreCloseExceptions ) {
            this.closeable = closeable;
            this.ignoreCloseExceptions = ignoreCloseExceptions;
        }

        protected abstract Object execute() throws IOException;

        /**
         * Returns execute()'s result and rethrows an IOException from it wrapped. A failing close
         * is rethrown wrapped unless ignoreCloseExceptions is set; because it is thrown from
         * finally, it replaces any exception execute() had already raised.
         */
        final Object call() {
            try {
                return execute();
            }
            catch ( IOException e ) {
                throw new HttpRequestException( e );
            }
            finally {
                try {
                    this.closeable.close();
                }
                catch ( IOException e ) {
                    if ( !this.ignoreCloseExceptions ) {
                        throw new HttpRequestException( e );
                    }
                }
            }
        }
    }

    private static final ConnectionFactory CONNECTION_FACTORY = new HttpConnectionFactory();

    /**
     * Size of the buffer put on the output file in receive(File).
     */
    int bufferSize = 8192;
    private final HttpURLConnection connection;

    public static HttpRequest get( CharSequence url ) {
        return new HttpRequest( url, "GET" );
    }

    public HttpRequest( CharSequence url, String method ) {
        try {
            // A malformed URL raises MalformedURLException, which is an IOException, so it too
            // comes out as HttpRequestException.
            this.connection = CONNECTION_FACTORY.openConnection( new URL( url.toString() ) );
            this.connection.setRequestMethod( method );
        }
        catch ( IOException e ) {
            throw new HttpRequestException( e );
        }
    }

    public HttpRequest header( String name, String value ) {
        this.connection.setRequestProperty( name, value );
        return this;
    }

    public HttpRequest send( CharSequence body ) {
        // Must be set before getOutputStream, which HttpURLConnection refuses otherwise;
        // try-with-resources closes the stream after the UTF-8 bytes are written.
        this.connection.setDoOutput( true );
        try ( OutputStream output = this.connection.getOutputStream() ) {
            output.write( body.toString().getBytes( StandardCharsets.UTF_8 ) );
        }
        catch ( IOException e ) {
            throw new HttpRequestException( e );
        }
        return this;
    }

    public int code() {
        try {
            // Sends the request if it has not gone out yet; later calls return the same stored
            // code.
            return this.connection.getResponseCode();
        }
        catch ( IOException e ) {
            throw new HttpRequestException( e );
        }
    }

    public String body() {
        // Buffers the whole answer in memory and decodes it as UTF-8, whatever charset the server
        // declared.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        receive( output );
        return new String( output.toByteArray(), StandardCharsets.UTF_8 );
    }

    public HttpRequest receive( OutputStream output ) {
        InputStream input;
        try {
            // A status below 400 reads the normal stream and 400 or above reads the error stream,
            // so a 404 page body is returned rather than raising. getErrorStream can give null
            // when there is no error body; that becomes an empty stream, and body() then returns
            // an empty string.
            input = code() < HttpURLConnection.HTTP_BAD_REQUEST ? this.connection.getInputStream() : this.connection.getErrorStream();
        }
        catch ( IOException e ) {
            throw new HttpRequestException( e );
        }
        if ( input == null ) {
            input = new ByteArrayInputStream( new byte[ 0 ] );
        }
        return ( HttpRequest ) new StreamCopyTask( this, input, true, input, output ).call();
    }

    public HttpRequest receive( File file ) {
        OutputStream output;
        try {
            // Creates or truncates the file before the copy starts; a failing open is wrapped like
            // any other IOException.
            output = new BufferedOutputStream( new FileOutputStream( file ), this.bufferSize );
        }
        catch ( IOException e ) {
            throw new HttpRequestException( e );
        }
        return ( HttpRequest ) new OutputCopyTask( this, output, false, output ).call();
    }
}
