/*
 * Handles uncaught exceptions: it writes the thread name and full stack trace to AppLogger under
 * the WARNINGS_AND_ERRORS# tag, then passes the same thread and throwable to the handler it wraps
 * so that normal crash handling still runs.
 */
package app.adapters;

import android.content.Context;
import app.dive.util3.AppLogger;
import com.garmin.android.apps.dive.DiveApp;
import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashReportingHandler implements Thread.UncaughtExceptionHandler {
    /**
     * May be null; then the exception is only logged.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportingHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.defaultHandler = uncaughtExceptionHandler;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public void uncaughtException(Thread thread, Throwable throwable) {
        Context context = DiveApp.appContext;
        // We won't prevent crash
        try {
            StringWriter stringWriter = new StringWriter();
            // The header line comes first, and printStackTrace then appends the trace to the same
            // StringWriter.
            stringWriter.append("FATAL EXCEPTION: ").append(Thread.currentThread().getName())
                    .append('\n');

            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);

            AppLogger.error2("WARNINGS_AND_ERRORS#", stringWriter.toString(), null);
        } catch (Throwable ignored) {
            // Do nothing, no logging possible
        }

        // This runs after the try block whatever happened during logging, because the catch
        // swallows every Throwable, so a failing logger cannot stop the chain.
        Thread.UncaughtExceptionHandler defaultHandler = this.defaultHandler;
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

}
