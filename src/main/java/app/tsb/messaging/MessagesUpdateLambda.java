package app.tsb.messaging;

import java.util.List;

/**
 * Publishes the captured messages list to TsbMessageSync.statusFlow on each invoke.
 */
public final class MessagesUpdateLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final List messages;

    public MessagesUpdateLambda(List messages, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.messages = messages;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new MessagesUpdateLambda(this.messages, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // This builds a fresh copy through create and runs its body directly, always returning the
        // shared value.
        final MessagesUpdateLambda l = (MessagesUpdateLambda) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        l.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.flow.MutableStateFlow statusFlow = TsbMessageSync.INSTANCE.getStatusFlow();
        List messagesList = this.messages;
        // This throws NullPointerException if statusFlow is null, before the list is handed over.
        statusFlow.getClass();
        statusFlow.setValue(messagesList);
        return kotlin.Unit.INSTANCE;
    }
}
