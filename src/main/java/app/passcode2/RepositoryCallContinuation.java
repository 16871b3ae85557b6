/*
 * Holds the suspended state of DevicePasscodeProtobufHandler.sendResetPasscodeRequest. On
 * resumption it stores the result, sets the top bit of label and re-enters that method with itself
 * as the continuation, returning whatever the method returns.
 */
package app.passcode2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryCallContinuation extends ContinuationImpl {
    public DevicePasscodeProtobufHandler handler;
    public Object result;
    public int label;
    public final DevicePasscodeProtobufHandler target;

    public RepositoryCallContinuation(DevicePasscodeProtobufHandler target, ContinuationImpl completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return target.sendResetPasscodeRequest(this);
    }
}
