/*
 * Guava function for timeout exceptions, with two shared instances. Mode 0 discards its input and
 * throws a new TimeoutException with a fixed message. Any other mode returns null, so a timeout
 * becomes an empty result.
 */
package nfc;

import com.google.common.base.Function;

import java.util.concurrent.TimeoutException;

public final class TimeoutMapper implements Function {
    public static final TimeoutMapper TIMEOUT_ERROR = new TimeoutMapper(0);
    public static final TimeoutMapper TIMEOUT_TO_NULL = new TimeoutMapper(1);
    public final int mode;

    public TimeoutMapper(int i) {
        this.mode = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (mode) {
            case 0:
                {
                    TimeoutException timeoutException = (TimeoutException) obj;
                    // The incoming exception is cast, which throws ClassCastException for a
                    // non-null input of another type, and is then replaced, so callers see only
                    // the fixed message.
                    throw TimeoutMapper.<RuntimeException>sneakyThrow(
                            new TimeoutException("the device did not respond within 5000 milliseconds"));
                }
            default:
                {
                    TimeoutException timeoutException2 = (TimeoutException) obj;
                    // The cast still runs here, so a non-null input of another type throws
                    // ClassCastException instead of yielding null.
                    return null;
                }
        }
    }

    // throws a checked exception that apply does not declare
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
