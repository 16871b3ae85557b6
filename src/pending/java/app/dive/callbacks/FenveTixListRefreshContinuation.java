package app.dive.callbacks;

import app.proxy.AppUtils;

import com.garmin.android.apps.dive.ui.divelogs.FenveTixListFragment;

/**
 * Coroutine body with no suspension point: it submits the fragment's dive logs once and completes.
 */
public final class FenveTixListRefreshContinuation extends Ze.i implements if_.n_2 {
    public final FenveTixListFragment fragment;

    public FenveTixListRefreshContinuation(FenveTixListFragment fenveTixListFragment, Xe.c_2 continuation) {
        super(2, continuation);
        this.fragment = fenveTixListFragment;
    }

    @Override // Ze.i
    public final Xe.c_2 create(Object obj, Xe.c_2 continuation) {
        return new FenveTixListRefreshContinuation(this.fragment, continuation);
    }

    @Override // if_.n_2
    public final Object invoke(Object obj, Object obj2) {
        // create makes a fresh instance, so every invocation starts from its initial state, and
        // then runs it with Unit.
        FenveTixListRefreshContinuation fenveTixListRefreshContinuation = (FenveTixListRefreshContinuation) create((Hg.B_2) obj, (Xe.c_2) obj2);
        Se.B_2 unit = Se.B_2.a;
        fenveTixListRefreshContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override // Ze.i
    public final Object invokeSuspend(Object obj) {
        Ye.a_2 coroutineSingletons = Ye.a_2.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        FenveTixListFragment.submitDiveLogs(this.fragment);
        return Se.B_2.a;
    }
}
