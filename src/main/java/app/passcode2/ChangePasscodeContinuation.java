/*
 * Holds the suspended state of a call into DevicePasscodeRepository.setPasscode: the resumed
 * result, label and a pending CompletableDeferred.
 */
package app.passcode2;

import kotlinx.coroutines.CompletableDeferred;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChangePasscodeContinuation extends ContinuationImpl {
    public CompletableDeferred pendingResult;
    public Object result;
    public int label;
    public final DevicePasscodeRepository repository;

    public ChangePasscodeContinuation(DevicePasscodeRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and re-enters setPasscode with this object, passing null for
        // the other arguments. The repository's return value is passed straight back, whether or
        // not it is the suspension marker.
        label |= 0x80000000;
        return repository.setPasscode(null, null, null, this);
    }
}
