package app.tsb.messaging;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;

    public LoadContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        TsbMessageSync loader = TsbMessageSync.INSTANCE;
        // Calls insertMessageRecord on the singleton with a null input and this object as the last
        // argument.
        return loader.insertMessageRecord(null, this);
    }
}
