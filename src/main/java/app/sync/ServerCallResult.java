package app.sync;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ch.qos.logback.classic.Logger;
import remoteapi.ApiResponse;
import app.ui.helper.DiveUtils;

/**
 * This class represents result for any call done to the server. It encapsulates a latch which is used to wait for the results.
 */
public abstract class ServerCallResult {
    public final Logger logger;

    public final long timeoutSeconds;
    public final String tag;

    public ApiResponse response;
    public final CountDownLatch latch;
    public Exception error;

    public final StringBuilder log;

    public ServerCallResult() {
        // The defaults are tag "DownloadResult" and a 45 second wait.
        this("DownloadResult", 45L);
    }

    public ServerCallResult(String tag, long timeoutSeconds) {
        // The count is one, so the first setResponse releases await. Later calls replace the
        // response, but the count stays 0.
        this.latch = new CountDownLatch(1);
        this.error = null;
        this.log = new StringBuilder();
        this.tag = tag;
        this.timeoutSeconds = timeoutSeconds;
        logger = DiveUtils.getRollingFileLogger("SYNC#".concat(tag));
    }

    /**
     * To wait for the callback from the server request being finished.
     */
    public final void await() {
        Logger l = logger;
        try {
            // A timed await returns without throwing. The count tells a timeout apart from a
            // response.
            latch.await(timeoutSeconds, TimeUnit.SECONDS);

            if (latch.getCount() > 0) {
                final String logName = "No response for server call";
                l.error(logName);
                // A response that arrives after this still sets response, and getError then
                // prefers its exception.
                error = new IOException(logName);
            }
        } catch (InterruptedException e) {
            l.error("Sync interrupted.");
            error = e;
        }
    }

    public final int getResponseCode() {
        int responseCode;
        if (response != null) {
            responseCode = response.getStatusCode();
        } else {
            // The code is -1 when no response has arrived or the response was null.
            responseCode = -1;
        }
        return responseCode;
    }

    public final String getResponseBody() {
        String body = null;

        if (response != null) {
            Object o = response.getBody();
            // A body that is not a String is reported as null.
            if ((o != null) && (o instanceof String)) {
                body = (String) o;
            }
        }

        return body;
    }

    /** The HTTP status message of the response; null when no HTTP response has arrived. */
    public final String statusMessage() {
        if (response != null && response.getResponse() != null) {
            return response.getResponse().message();
        }
        return null;
    }

    public final Exception getError() {
        Exception e = error;

        // Once a response exists, its exception replaces any timeout or interrupt error, even when
        // that exception is null.
        if (response != null) {
            e = response.getException();
        }
        return e;
    }

    /**
     * Allows users to notify a completion and attach a result with it just as needed.
     */
    public final void setResponse(ApiResponse r) {
        // The response is stored before countDown, so a thread woken in await sees it.
        this.response = r;
        StringBuilder log = this.log;
        String tag = this.tag;
        StringBuilder sb = log.append(tag)
                .append(" response code: ").append(getResponseCode()).append("\n")
                .append(tag).append(" response body: ").append(getResponseBody()).append("\n");

        // A null response still logs code -1 and body null, then releases the latch.
        if ((r != null) && (r.getException() != null)) {
            sb.append(tag).append(" exception: ").append(getError()).append("\n");
        }
        latch.countDown();
    }
}
