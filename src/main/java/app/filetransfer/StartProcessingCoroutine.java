/*
 * Hands the work off instead of calling startNextItem itself. It launches a NextItemCoroutine in
 * the manager's own coroutine scope and returns right away, without waiting for that child to run.
 */
package app.filetransfer;

import app.proxy.AppUtils;

public final class StartProcessingCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final CoreTransferManager manager;

    public StartProcessingCoroutine(CoreTransferManager manager, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.manager = manager;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new StartProcessingCoroutine(this.manager, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((StartProcessingCoroutine) create((kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoreTransferManager manager_ = this.manager;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The null continuation is acceptable because launch calls create on the lambda with its
        // own completion. The empty context keeps the scope's context, and DEFAULT start schedules
        // the child immediately.
        kotlinx.coroutines.BuildersKt.launch(manager_.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NextItemCoroutine(manager_, null));
        return kotlin.Unit.INSTANCE;
    }
}
