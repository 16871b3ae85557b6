package tsb;

import app.handler.MultiRoleHandler;

import com.garmin.android.apps.dive.ui.tsb.TsbMainActivity;

/**
 * Two-parameter suspend block. It never suspends and completes with a MultiRoleHandler built from
 * the activity and both texts.
 */
public final class TsbLaunchCoroutine extends Ze.i implements if_.n_2 {
    public final TsbMainActivity activity;
    public final String primaryText;
    public final String secondaryText;

    public TsbLaunchCoroutine(TsbMainActivity activity, String primaryText, String secondaryText,
            Xe.c_2 completion) {
        super(2, completion);
        this.activity = activity;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public final Xe.c_2 create(Object value, Xe.c_2 completion) {
        String primaryText = this.primaryText;
        String secondaryText = this.secondaryText;
        return new TsbLaunchCoroutine(activity, primaryText, secondaryText, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Each call runs on a fresh copy made by create, so runs never share state.
        return ((TsbLaunchCoroutine) create((Hg.B_2) o, (Xe.c_2) o1)).invokeSuspend(Se.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Ye.a_2 suspended = Ye.a_2.COROUTINE_SUSPENDED;
        qh.b.a0(result);
        String primaryText = this.primaryText;
        String secondaryText = this.secondaryText;
        TsbMainActivity activity = this.activity;
        return new MultiRoleHandler(activity, null, primaryText, secondaryText, null, 16);
    }
}
