/*
 * Schedules automatic background sync through AutoSyncScheduler once the helper has an app
 * context. The configuration check and the scheduling both run inside the helper's lock. The body
 * finishes without suspending.
 */
package app.filetransfer;

import android.content.Context;

import app.allebex.AutoSyncScheduler;
import com.garmin.device.filetransfer.core.background.AutoSyncWorker;

public final class SyncStartCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final TransferHelper helper;

    public SyncStartCoroutine(TransferHelper transferHelper, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.helper = transferHelper;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SyncStartCoroutine(this.helper, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SyncStartCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        TransferHelper transferHelper = this.helper;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        TransferHelper.Companion companion = TransferHelper.Companion;
        // Holding helper.lock keeps both getConfiguration reads and the scheduling call from
        // interleaving with any other code that synchronizes on the same object.
        synchronized (transferHelper.lock) {
            // Throws when there is no configuration yet, so nothing gets scheduled in that case.
            transferHelper.getConfiguration().getClass();
            Context context = transferHelper.getConfiguration().getAppContext();
            // With a null app context nothing is scheduled, and the coroutine still returns Unit.
            if (context != null) {
                org.slf4j.Logger logger = AutoSyncWorker.logger;
                AutoSyncScheduler.INSTANCE.scheduleAutoSync(context, 25620000L);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
