package app.video.metadata;

import coroutinebase.Continuation2;

/**
 * Suspending lookup keyed by a string. The result is delivered through the given continuation.
 */
public interface SuspendingLookup {
    Object fetch(String str, Continuation2 continuation);
}
