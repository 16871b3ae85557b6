package app.tsb.messaging;

import java.util.List;

/**
 * Publishes the captured messages list to TsbMessageSync.statusFlow on each invoke.
 */
public final class MessagesUpdateLambda extends Ze.i implements if_.n_2 {
    public final List messages;

    public MessagesUpdateLambda(List messages, Xe.c_2 completion) {
        this.messages = messages;
        super(2, completion);
    }

    @Override
    public final Xe.c_2 create(Object obj, Xe.c_2 completion) {
        return new MessagesUpdateLambda(this.messages, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // This builds a fresh copy through create and runs its body directly, always returning the
        // shared value.
        final MessagesUpdateLambda l = (MessagesUpdateLambda) create((Hg.B_2) coroutineScope, (Xe.c_2) continuation);
        Se.B_2 unit = Se.B_2.a;
        l.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ye.a_2 suspended = Ye.a_2.COROUTINE_SUSPENDED;
        qh.b.a0(obj);
        Kg.F0_2 statusFlow = TsbMessageSync.statusFlow;
        List messagesList = this.messages;
        // This throws NullPointerException if statusFlow is null, before the list is handed over.
        statusFlow.getClass();
        statusFlow.l(null, messagesList);
        return Se.B_2.a;
    }
}
