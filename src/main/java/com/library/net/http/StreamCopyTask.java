package com.library.net.http;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies input to output until end of stream; closing is left to CloseOperation.
 */
final class StreamCopyTask extends HttpRequest.CloseOperation {

    StreamCopyTask( HttpRequest request, Closeable closeable, boolean ignoreCloseExceptions, InputStream input, OutputStream output ) {
        super( closeable, ignoreCloseExceptions );
        this.request = request;
        this.input = input;
        this.output = output;
    }

    @Override
    public final Object execute() {
        try {
            // Each read fills at most bufferSize bytes, and only the count actually read is
            // written.
            byte buffer[] = new byte[ this.request.bufferSize ];
            int i;
            while ( ( i = this.input.read( buffer ) ) != -1 ) {
                this.output.write( buffer, 0, i );
            }
        }
        catch ( Throwable thrown ) {
            // Any failure, checked or not, propagates with its original type and is not wrapped.
            throw sneakyThrow( thrown );
        }

        // Returns the request so calls can be chained.
        return this.request;
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    final HttpRequest request;
    final InputStream input;
    final OutputStream output;
}
