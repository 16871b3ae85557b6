package app.filetransfer;

import android.content.Context;

import app.allebex.AutoSyncScheduler;
import app.dive.helpers.DiveHelpers;
import app.proxy.AppUtils;
import com.garmin.device.filetransfer.core.background.AutoSyncWorker;

public final class SyncStartCoroutine extends Ze.i implements if_.n_2 {
    public final TransferHelper helper;

    public SyncStartCoroutine(TransferHelper transferHelper, Xe.c_2 continuation) {
        super(2, continuation);
        this.helper = transferHelper;
    }

    @Override
    public final Xe.c_2 create(Object value, Xe.c_2 continuation) {
        return new SyncStartCoroutine(this.helper, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SyncStartCoroutine) create((Hg.B_2) scope, (Xe.c_2) continuation)).invokeSuspend(Se.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        TransferHelper transferHelper = this.helper;
        Ye.a_2 suspended = Ye.a_2.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        DiveHelpers diveHelpers = TransferHelper.pool;
        // The holder check, the configuration read and the scheduling all happen under the one
        // transferHelper lock.
        synchronized (transferHelper.lock) {
            // Throws NullPointerException when there is no holder, so nothing gets scheduled in
            // that case.
            transferHelper.getHolder().getClass();
            Context context = transferHelper.getConfiguration().context;
            // Without a context nothing is scheduled, and the body still completes normally.
            if (context != null) {
                yh.c_2 logger = AutoSyncWorker.LOGGER;
                AutoSyncScheduler.scheduleAutoSync(context, 25620000L);
            }
        }
        return Se.B_2.a;
    }
}
