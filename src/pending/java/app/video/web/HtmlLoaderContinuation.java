/*
 * Continuation for the suspending DouyinVideoWebPlayer.loadDouyinVideo. On resume it stores the
 * delivered result, sets the sign bit of label and calls that function again with itself, so it
 * resumes from the state saved in this object.
 */
package app.video.web;

import java.io.IOException;

public final class HtmlLoaderContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DouyinVideoWebPlayer savedPlayer;
    public Object result;
    public int label;
    public final DouyinVideoWebPlayer owner;

    public HtmlLoaderContinuation(DouyinVideoWebPlayer owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells loadDouyinVideo that it is being resumed with this continuation, not
        // called afresh.
        this.label |= Integer.MIN_VALUE;
        try {
            return DouyinVideoWebPlayer.loadDouyinVideo(this.owner, null, this);
        } catch (IOException e) {
            // invokeSuspend cannot declare IOException, so the exception is rethrown unchecked and
            // keeps its original type.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged and
        // this method never returns.
        throw (T) thrown;
    }
}
