/*
 * Holds the suspended state of DevicePasscodeRepository.verifyPasscode. On resumption it stores
 * the result, sets the top bit of label and re-enters verifyPasscode with null and itself,
 * returning whatever the method returns.
 */
package app.passcode2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VerifyPasscodeContinuation extends ContinuationImpl {
    public kotlinx.coroutines.CompletableDeferred pendingResult;
    public Object result;
    public int label;
    public final DevicePasscodeRepository repository;

    public VerifyPasscodeContinuation(DevicePasscodeRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return repository.verifyPasscode(null, this);
    }
}
