/*
 * Holds the suspension state for resolveThumbnailUrl of one VideoSource. On resume it stores the
 * result, sets the sign bit of label, and calls resolveThumbnailUrl again with null and this
 * object.
 */
package app.video;

import com.garmin.android.apps.dive.video.VideoSource;

public final class VideoFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final VideoSource source;
    public String url;
    public Object result;
    public int label;
    
    public VideoFetchContinuation(VideoSource source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }
    
    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return source.resolveThumbnailUrl(null, this);
    }
}
