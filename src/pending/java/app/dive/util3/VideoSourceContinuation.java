/*
 * Holds the suspended state of CoroutineScopeFactory.loadVideoSource: a Glide RequestManager, a
 * serializable payload, a title, a VideoSource and a URL. On resume it stores the value in second,
 * sets the sign bit of state and calls the static loadVideoSource again with this continuation.
 */
package app.dive.util3;

import com.garmin.android.apps.dive.video.VideoSource;

import java.io.Serializable;

public final class VideoSourceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int state;
    public com.bumptech.glide.RequestManager requestManager;
    public Serializable payload;
    public String title;
    public VideoSource source;
    public String url;
    public Object second;

    public VideoSourceContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.second = value;
        this.state |= Integer.MIN_VALUE;
        return CoroutineScopeFactory.loadVideoSource(null, null, null, this);
    }
}
