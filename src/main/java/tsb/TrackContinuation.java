package tsb;

public final class TrackContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ProcessedDiversResponse snapshot;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        TsbSessionMonitor monitor = TsbSessionMonitor.INSTANCE;
        // Re-enters refreshDiverStatuses on the monitor with this object, which holds snapshot and
        // result between suspensions.
        return monitor.refreshDiverStatuses(this);
    }

    public TrackContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
