/*
 * Holds the paused state of YouTubeMetadataFetcher.fetch: invokeSuspend stores the value it is
 * resumed with, sets the sign bit of flags, and calls fetch again with a null argument and this
 * object.
 */
package app.video.metadata;

import kotlin.coroutines.Continuation;

public final class LookupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String key;
    public final YouTubeMetadataFetcher outer;
    public Object result;
    public int flags;

    public LookupContinuation(YouTubeMetadataFetcher youTubeMetadataFetcher, Continuation continuation2) {
        super(continuation2);
        this.outer = youTubeMetadataFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set before re-entering fetch, so fetch sees that this continuation has
        // already been resumed.
        this.flags |= Integer.MIN_VALUE;
        return this.outer.fetch(null, this);
    }
}
