package app.tsb.messaging;

import java.util.List;

public final class FetchMessagesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final TsbMessageSync owner;
    public List items;
    public long elapsedTime;
    public int label;
    public Object result;

    public FetchMessagesContinuation(TsbMessageSync owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // This re-enters loadMessagesSinceSession with this object. The sign bit set above keeps
        // the low bits, so label 2 becomes 0x80000002.
        return this.owner.loadMessagesSinceSession(this);
    }
}
