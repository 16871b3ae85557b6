/*
 * Keeps the suspended state of CoroutineScopeFactory.loadImageView: the image view, a context, a
 * DrawableCallback request, and placeholder and error drawables. It has no owner field because the
 * method is static. On resume it saves the value in second, sets the sign bit of state and
 * re-enters loadImageView with itself.
 */
package app.dive.util3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageViewLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int state;
    public ImageView imageView;
    public Context context;
    public DrawableCallback request;
    public Drawable placeholder;
    public Drawable errorDrawable;
    public Object second;

    public ImageViewLoadContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.second = value;
        this.state |= Integer.MIN_VALUE;
        return CoroutineScopeFactory.loadImageView(null, null, null, null, this);
    }
}
