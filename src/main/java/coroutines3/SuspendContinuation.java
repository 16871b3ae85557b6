/*
 * Holds the suspended state of FindMyPhoneDataHandler.sendAck; when the coroutine resumes,
 * invokeSuspend saves the result and re-enters sendAck with this object.
 */
package coroutines3;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public FindMyPhoneDataHandler pendingOwner;
	public Object result;
	public int label;
	public final FindMyPhoneDataHandler owner;

	public SuspendContinuation(FindMyPhoneDataHandler owner, Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Sets label's sign bit before sendAck is re-entered.
		label |= Integer.MIN_VALUE;
        return owner.sendAck(null, this);
	}
}
