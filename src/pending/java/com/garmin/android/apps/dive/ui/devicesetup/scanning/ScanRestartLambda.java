package com.garmin.android.apps.dive.ui.devicesetup.scanning;

/**
 * Two-argument suspend lambda that starts a scan restart in the receiving scope and records the
 * job on the owner.
 */
public final class ScanRestartLambda extends Ze.i implements if_.n_2 {

    public Object L$0;
    public final ScanStateHolder owner;

    public ScanRestartLambda(ScanStateHolder scanStateHolder, Xe.c_2 continuation) {
        super(2, continuation);
        this.owner = scanStateHolder;
    }

    @Override
    public final Xe.c_2 create(Object obj, Xe.c_2 continuation) {
        // A fresh instance per call keeps the receiver scope of one invocation apart from the
        // next.
        ScanRestartLambda scanRestartLambda = new ScanRestartLambda(this.owner, continuation);
        scanRestartLambda.L$0 = obj;
        return scanRestartLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScanRestartLambda scanRestartLambda = (ScanRestartLambda) create((Hg.B_2) obj, (Xe.c_2) obj2);
        Se.B_2 unit = Se.B_2.a;
        // Runs the body right away; the body launches its work and does not suspend itself.
        scanRestartLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ye.a_2 coroutineSingletons = Ye.a_2.COROUTINE_SUSPENDED;
        qh.b.a0(obj);
        Hg.I_2 job = Hg.E_2.g((Hg.B_2) this.L$0, null, null, new RestartScanCoroutine(2, null), 3);
        // The owner keeps only the most recently launched job.
        this.owner.job = job;
        return Se.B_2.a;
    }
}
