package app.util.exception;

import annotations.CommonUtils;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * {@link CommonUtils} that prints each line it receives to a {@link PrintStream} (mode 0)
 * or a {@link PrintWriter} (any other mode).
 */
public final class LinePrinter extends CommonUtils {

    public final int mode;

    /**
     * This must be a PrintStream when mode is 0 and a PrintWriter otherwise. It is not checked
     * here.
     */
    public final Object stream;

    public LinePrinter( final Object stream, final int mode ) {
        super();
        this.mode = mode;
        this.stream = stream;
    }

    @Override
    public final void onStatusChanged( final String nextLine ) {
        // A stream of the wrong kind throws ClassCastException on the first line printed, not at
        // construction.
        switch ( mode ) {
            case 0:
                ((PrintStream) stream).println( nextLine );
                break;
            default:
                ((PrintWriter) stream).println( nextLine );
                break;
        }
    }
}
