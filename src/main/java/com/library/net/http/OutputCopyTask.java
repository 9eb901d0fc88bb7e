package com.library.net.http;

import java.io.Closeable;
import java.io.OutputStream;

/**
 * Runs receive into the given stream under the close handling of CloseOperation.
 */
final class OutputCopyTask extends HttpRequest.CloseOperation {

    OutputCopyTask( HttpRequest request, Closeable closeable, boolean ignoreCloseExceptions, OutputStream stream ) {
        super( closeable, ignoreCloseExceptions );
        this.request = request;
        this.stream = stream;
    }

    @Override
    protected final Object execute() {
        // The result is whatever receive returns for this stream.
        return this.request.receive( this.stream );
    }

    final HttpRequest request;
    final OutputStream stream;
}
