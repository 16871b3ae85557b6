package app.coroutines2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation of FeedDiveLoader.loadPage: holds the saved local and the resume result and label.
public final class FContinuation extends ContinuationImpl {
    public int index;
    public Object result;
    public int label;
    public final FeedDiveLoader loader;

    public FContinuation(FeedDiveLoader feedDiveLoader, ContinuationImpl completion) {
        super(completion);
        this.loader = feedDiveLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume, so loadPage reuses this object rather than wrapping
        // it.
        this.label |= Integer.MIN_VALUE;
        return this.loader.loadPage(null, 0, this);
    }
}
