package app.passcode4;

import Kg.F0_2;

import Se.B_2;

import Te.L_2;

import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Coroutine body taking two arguments: the device and the continuation.
 */
public final class RemoveWalletEntryAction extends Ze.i implements if_.n_2 {
    public Object device;
    public final long walletId;

    public RemoveWalletEntryAction(long walletId, Xe.c_2 continuation) {
        super(2, continuation);
        this.walletId = walletId;
    }

    @Override
    public final Xe.c_2 create(Object object, Xe.c_2 completion) {
        // Each run gets a fresh instance bound to the same wallet id, with the device argument
        // stored.
        RemoveWalletEntryAction removeWalletEntryAction = new RemoveWalletEntryAction(this.walletId, completion);
        removeWalletEntryAction.device = object;
        return removeWalletEntryAction;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((RemoveWalletEntryAction)this.create(((PasscodeDevice)object), ((Xe.c_2)object2))).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        qh.b.a0(object);
        PasscodeDevice device = (PasscodeDevice)this.device;
        // The read of state and the write back happen under one lock, so concurrent updates for
        // other wallets are not lost.
        ReentrantLock lock = DevicePasscodeManager.stateLock;
        long id = this.walletId;
        lock.lock();
        try {
            F0_2 state = DevicePasscodeManager.state;
            Map map = (Map)state.getValue();
            // The new map is built from the current one, keyed by wallet id, and replaces it
            // whole.
            Map updated = L_2.u0(map, new Se.k(new Long(id), new IncorrectPasscodeState(device, false)));
            state.l(null, updated);
        }
        finally {
            lock.unlock();
        }
        return B_2.a;
    }
}
