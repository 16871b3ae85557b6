/*
 * Holds the suspended state of ShareImageHelper.buildShareIntent: a file, a context and a name
 * kept across the suspension, plus the value it is resumed with. On resume it stores that value,
 * sets the sign bit of state and re-enters buildShareIntent with this object as its continuation.
 */
package app.dive.util3;

import android.content.Context;

import java.io.File;

public final class FileSaveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ShareImageHelper owner;
    public int state;
    public File file;
    public Context context;
    public String name;
    public Object second;

    public FileSaveContinuation(ShareImageHelper shareImageHelper, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = shareImageHelper;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.second = value;
        this.state |= Integer.MIN_VALUE;
        return this.owner.buildShareIntent(null, null, null, this);
    }
}
