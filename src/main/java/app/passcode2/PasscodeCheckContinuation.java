/*
 * Holds the suspended state of a call into DevicePasscodeRepository.resetPasscode: the resumed
 * result, label and a pending CompletableDeferred.
 */
package app.passcode2;

import kotlinx.coroutines.CompletableDeferred;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PasscodeCheckContinuation extends ContinuationImpl {
    public CompletableDeferred pendingResult;
    public Object result;
    public int label;
    public final DevicePasscodeRepository repository;

    public PasscodeCheckContinuation(DevicePasscodeRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and re-enters resetPasscode with this object as its only
        // argument; its return value is passed back unchanged.
        label |= 0x80000000;
        return repository.resetPasscode(this);
    }
}
