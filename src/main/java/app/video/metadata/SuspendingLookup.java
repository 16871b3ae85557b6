package app.video.metadata;

import kotlin.coroutines.Continuation;

/**
 * Suspending lookup keyed by a string. The result is delivered through the given continuation.
 */
public interface SuspendingLookup {
    Object fetch(String str, Continuation continuation);
}
