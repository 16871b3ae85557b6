/*
 * Holds the paused state of YouTubeMetadataFetcher.fetchYouTubeMetadata: invokeSuspend stores the
 * value it is resumed with, sets the sign bit of flags, and re-enters that method with a null
 * argument and this object.
 */
package app.video.metadata;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final YouTubeMetadataFetcher owner;
    public Object result;
    public int flags;

    public ResumeContinuation(YouTubeMetadataFetcher youTubeMetadataFetcher, Continuation continuation2) {
        super(continuation2);
        this.owner = youTubeMetadataFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.fetchYouTubeMetadata(null, this);
    }
}
