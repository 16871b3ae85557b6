/*
 * Holds the resume label, the values run keeps across suspension and the last result for
 * SuspendingComponent.run, and re-enters run when the coroutine resumes.
 */
package app.state;

import app.image.ImageOperation;
import app.image.ImageRequest;
import kotlin.coroutines.Continuation;

// Coroutine continuation: tracks state across suspend points for
// SuspendingComponent.run.
public final class SuspendingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final SuspendingComponent owner;
    public CanvasLayer current;
    public WorkRequestState stateHolder;
    public ImageRequest session;
    public ImageOperation request;
    public Object result;

    public SuspendingContinuation(SuspendingComponent owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The result is stored before re-entry so run can read the value this resumption
        // delivered.
        this.result = result;
        // Setting the sign bit flags the label as a resume before run is re-entered with this same
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.run(null, 0, this);
    }
}
