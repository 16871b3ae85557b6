/*
 * A suspend lambda that restarts a scan. When run in a coroutine scope, it starts
 * RestartScanCoroutine with async in that scope and records the resulting job in owner.job. create
 * binds a fresh copy to the same owner and keeps the scope in L$0, and invoke runs that copy once.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning;

public final class ScanRestartLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public Object L$0;
    public final ScanStateHolder owner;

    public ScanRestartLambda(ScanStateHolder scanStateHolder, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = scanStateHolder;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ScanRestartLambda scanRestartLambda = new ScanRestartLambda(this.owner, continuation);
        scanRestartLambda.L$0 = obj;
        return scanRestartLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke always returns Unit. The async body runs on its own and is not awaited here.
        ScanRestartLambda scanRestartLambda = (ScanRestartLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        scanRestartLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the lambda is resumed with a failure, before any work starts.
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.Job job = kotlinx.coroutines.BuildersKt.async((kotlinx.coroutines.CoroutineScope) this.L$0, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RestartScanCoroutine(2, null));
        // This replaces owner.job with the latest restart, so owner keeps a reference to the
        // newest job only.
        this.owner.job = job;
        return kotlin.Unit.INSTANCE;
    }
}
