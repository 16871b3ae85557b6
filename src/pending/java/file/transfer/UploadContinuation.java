package file.transfer;

public final class UploadContinuation extends coroutines.Continuation2 {
    public FileManager session;

    public Object result;

    public int label;

    public final FileManager outer;

    public UploadContinuation(FileManager transferManager, coroutines.Continuation2 completion) {
        super(completion);
        this.outer = transferManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and re-enters getSupportedFileTypes with this frame. result
        // stores the resumed value.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getSupportedFileTypes(this);
    }
}
