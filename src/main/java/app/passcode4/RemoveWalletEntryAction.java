/*
 * Runs as a coroutine body that, given a PasscodeDevice, records an IncorrectPasscode entry for
 * walletId in the map held by DevicePasscodeManager's state flow. create builds a fresh instance
 * with the same walletId and stores the first argument as device. invoke casts its arguments,
 * calls create, then runs invokeSuspend at once. The map update happens under the manager's state
 * lock, so it cannot interleave with other holders of that lock.
 */
package app.passcode4;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;


import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class RemoveWalletEntryAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Receiver given to create; invokeSuspend reads it as the PasscodeDevice.
     */
    public Object device;
    public final long walletId;

    public RemoveWalletEntryAction(long walletId, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.walletId = walletId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation completion) {
        RemoveWalletEntryAction removeWalletEntryAction = new RemoveWalletEntryAction(this.walletId, completion);
        removeWalletEntryAction.device = object;
        return removeWalletEntryAction;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Each invoke builds a new instance, so concurrent runs never share a device field.
        return ((RemoveWalletEntryAction)this.create(((PasscodeDevice)object), ((kotlin.coroutines.Continuation)object2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.ResultKt.throwOnFailure(object);
        PasscodeDevice device = (PasscodeDevice)this.device;
        ReentrantLock lock = DevicePasscodeManager.INSTANCE.getStateLock();
        long id = this.walletId;
        // The read, plus and setValue sit inside the lock so two writers cannot both read the same
        // old map and drop each other's entry.
        lock.lock();
        try {
            MutableStateFlow state = DevicePasscodeManager.INSTANCE.getState();
            Map map = (Map)state.getValue();
            // plus returns a new map and replaces any existing entry for id.
            Map updated = kotlin.collections.MapsKt.plus(map, new kotlin.Pair(new Long(id), new IncorrectPasscode(device, false)));
            state.setValue(updated);
        }
        finally {
            lock.unlock();
        }
        return Unit.INSTANCE;
    }
}
