package app.fenvetix.edit;

// Continuation for EditFenveTixAdapter.loadLocationNames.
public final class EditFenveTixSuspendContinuation extends Ze.c_2 {
    public EditFenveTixAdapter cachedAdapter;
    public Object result;
    public int label;
    public final EditFenveTixAdapter adapter;

    public EditFenveTixSuspendContinuation(EditFenveTixAdapter editFenveTixAdapter, Ze.c_2 continuation) {
        super(continuation);
        this.adapter = editFenveTixAdapter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this continuation as resuming, so loadLocationNames reuses it
        // instead of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return EditFenveTixAdapter.loadLocationNames(this.adapter, this);
    }
}
