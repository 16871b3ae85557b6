package app.tsb.messaging;

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb;

import java.util.ArrayList;

public final class ProcessMessageLogContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final TsbMessageSync owner;
    public Tsb tsb;
    public ArrayList messages;
    public TsbMessageSync state;
    public int label;
    public Object result;

    public ProcessMessageLogContinuation(TsbMessageSync owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    // Stores the result, flags the continuation as resumed and re-enters the suspend function.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set and the low bits are kept. For example, label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        // This re-enters processMessageLog with null for both inputs and this object last. Its
        // result is returned as is.
        return this.owner.processMessageLog(null, null, this);
    }
}
