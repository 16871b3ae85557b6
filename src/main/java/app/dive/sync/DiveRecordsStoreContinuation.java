/*
 * Keeps the suspended state of UnsyncedDiveCollector.collectUnsynced. result receives the resumed
 * value and state holds the resume label. invokeSuspend re-enters collectUnsynced with this
 * object, so the call picks up where it stopped.
 */
package app.dive.sync;

public final class DiveRecordsStoreContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final UnsyncedDiveCollector repository;
    public Object result;
    public int state;

    public DiveRecordsStoreContinuation(UnsyncedDiveCollector unsyncedDiveCollector, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = unsyncedDiveCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the label so the suspend function resumes from its saved state
        this.state |= 0x80000000;
        return this.repository.collectUnsynced(this);
    }
}
