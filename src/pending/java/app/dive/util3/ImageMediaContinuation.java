/*
 * Holds the suspended state of CoroutineScopeFactory.loadImageMedia: a context, an id and an
 * ImageMedia. It has no owner field because the called method is static. On resume it stores the
 * value in second, sets the sign bit of state and re-enters loadImageMedia with itself.
 */
package app.dive.util3;

import android.content.Context;

import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia;

public final class ImageMediaContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int state;
    public Context context;
    public Long id;
    public ImageMedia imageMedia;
    public Object second;

    public ImageMediaContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.second = value;
        this.state |= Integer.MIN_VALUE;
        return CoroutineScopeFactory.loadImageMedia(null, null, null, null, this);
    }
}
