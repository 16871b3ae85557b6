package tsb;

public final class TrackContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public TsbSnapshot snapshot;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        TsbSessionMonitor monitor = TsbSessionMonitor.INSTANCE;
        // Re-enters the static refreshDiverStatuses with this object, which holds snapshot and
        // result between suspensions.
        return TsbSessionMonitor.refreshDiverStatuses(this);
    }

    public TrackContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
