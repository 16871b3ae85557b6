/*
 * Forwards writes, flushes and closes to a wrapped okio Sink. Any IOException becomes a set
 * hasErrors flag and a call to onError with the exception, instead of propagating to the caller.
 */
package app.diskcache;

import app.onboarding4.DispatchFunction;

import java.io.IOException;

import okio.Sink;
import okio.Buffer;
import okio.ForwardingSink;

public final class ErrorHandlingSink extends ForwardingSink {
    public final DispatchFunction onError;
    public boolean hasErrors;

    public ErrorHandlingSink(Sink sink, DispatchFunction dispatchFunction) {
        super(sink);
        this.onError = dispatchFunction;
    }

    @Override
    public final void close() {
        try {
            // Lets the IOException catch compile; the callee throws it undeclared.
            if (false) {
                throw (IOException) null;
            }
            super.close();
        } catch (IOException e) {
            this.hasErrors = true;
            this.onError.invoke(e);
        }
    }

    @Override
    public final void flush() {
        try {
            if (false) {
                throw (IOException) null;
            }
            super.flush();
        } catch (IOException e) {
            this.hasErrors = true;
            this.onError.invoke(e);
        }
    }

    @Override
    public final void write(Buffer buffer, long j) throws IOException {
        // After the first error, writes are dropped: skipping j bytes consumes them from the
        // source buffer, as a real write would. For example, a 100-byte write after a failed flush
        // removes those 100 bytes and reaches neither the sink nor onError.
        if (this.hasErrors) {
            buffer.skip(j);
            return;
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            super.write(buffer, j);
        } catch (IOException e) {
            this.hasErrors = true;
            this.onError.invoke(e);
        }
    }

}
