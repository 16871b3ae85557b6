// A stand-in for firebase-perf's FirebasePerfUrlConnection (firebase-perf is not served by Maven Central): hands the connection back unwrapped, so requests run as they are, without performance traces.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    /** Returns the given URLConnection itself: there is no trace to record. */
    public static Object instrument(Object wrappedUrlConnection) throws IOException {
        return wrappedUrlConnection;
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
