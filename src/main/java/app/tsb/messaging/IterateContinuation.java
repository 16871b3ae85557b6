package app.tsb.messaging;

import java.util.Iterator;

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb;

public final class IterateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final TsbMessageSync owner2;
    public TsbMessageSync owner;
    public Tsb tsb;
    public Iterator iterator;
    public Long timestamp;
    public int label;
    public Object result;

    public IterateContinuation(TsbMessageSync owner2, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // This re-enters reconcileRecords with null for its three inputs and this object last.
        // label keeps its low bits under the sign bit.
        return this.owner2.reconcileRecords(null, null, null, this);
    }
}
