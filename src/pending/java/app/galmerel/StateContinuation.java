package app.galmerel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame with no captured receiver. Resuming re-enters the static ApiService.call with this frame,
 * so all saved state lives in result and state.
 */
public final class StateContinuation extends ContinuationImpl {
    public Object result;
    public int state;

    public StateContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the resume flag so the suspend function continues from its saved state.
        this.state |= Integer.MIN_VALUE;
        ActionListener listener = ApiService.INSTANCE;
        return ApiService.call(this);
    }
}
