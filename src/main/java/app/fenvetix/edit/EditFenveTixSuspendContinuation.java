package app.fenvetix.edit;

// Continuation for EditFenveTixAdapter.loadLocationNames.
public final class EditFenveTixSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public EditFenveTixAdapter cachedAdapter;
    public Object result;
    public int label;
    public final EditFenveTixAdapter adapter;

    public EditFenveTixSuspendContinuation(EditFenveTixAdapter editFenveTixAdapter, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.adapter = editFenveTixAdapter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // loadLocationNames keeps its own frame, so this call runs it again with this frame as completion.
        this.label |= Integer.MIN_VALUE;
        return this.adapter.loadLocationNames(this);
    }
}
