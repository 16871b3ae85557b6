package app.diskcache;

import app.onboarding4.DispatchFunction;

import java.io.IOException;

import nh.I_2;
import nh.j_2;
import nh.s_2;

/**
 * Forwards to the wrapped sink. IOExceptions from write, flush or close set hasErrors and go to
 * onError instead of the caller.
 */
public final class ErrorHandlingSink extends s_2 {
    public final DispatchFunction onError;
    public boolean hasErrors;

    public ErrorHandlingSink(I_2 sink, DispatchFunction dispatchFunction) {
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

    /**
     * Flush and close still reach the wrapped sink after an error, and each new failure calls
     * onError again.
     */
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
    public final void write(j_2 buffer, long j) {
        // Once an error has occurred, bytes are skipped from the buffer so the caller can keep
        // draining it.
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
