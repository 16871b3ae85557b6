package app.filetransfer3;

import Se.B_2;

/** Runs a callback inside a coroutine, logging its failure instead of propagating it. */
public final class CallbackInvoker extends Ze.i implements if_.n_2 {
    public final if_.a_2 $callback;

    public CallbackInvoker(if_.a_2 callback, Xe.c_2 completion) {
        super(2, completion);
        this.$callback = callback;
    }

    @Override
    public final Xe.c_2 create(Object value, Xe.c_2 completion) {
        CallbackInvoker callbackInvoker = new CallbackInvoker(this.$callback, completion);
        return callbackInvoker;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call builds a fresh instance, so no state carries over between invocations.
        return ((CallbackInvoker) create((Hg.B_2) p1, (Xe.c_2) p2)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Ye.a_2 coroutineSingletons = Ye.a_2.COROUTINE_SUSPENDED;
        qh.b.a0($result);
        try {
            this.$callback.invoke();
        } catch (Exception e) {
            BadgeViewUpdater.logger.error("callback failed", e);
        }
        return B_2.a;
    }
}
