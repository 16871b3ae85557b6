package tsb;

/**
 * Wraps a no-argument callback as a two-parameter suspend block. It never suspends and completes
 * once the callback returns.
 */
public final class InvokeCoroutine extends Ze.i implements if_.n_2 {
    public final if_.a_2 action;

    public InvokeCoroutine(if_.a_2 action, Xe.c_2 completion) {
        super(2, completion);
        this.action = action;
    }

    @Override
    public final Xe.c_2 create(Object value, Xe.c_2 completion) {
        return new InvokeCoroutine(action, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        InvokeCoroutine instance = (InvokeCoroutine) create((Hg.B_2) o, (Xe.c_2) o1);
        Se.B_2 unit = Se.B_2.a;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Ye.a_2 suspended = Ye.a_2.COROUTINE_SUSPENDED;
        qh.b.a0(result);
        // The callback's return value is discarded; the block always completes with unit.
        action.invoke();
        return Se.B_2.a;
    }
}
