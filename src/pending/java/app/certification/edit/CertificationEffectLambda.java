package app.certification.edit;

import app.proxy.AppUtils;
import base.Unit;
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationActivity;
import coroutines.CoroutineScope;
import functions2.Function2;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;

/**
 * Coroutine body started by the LaunchedEffect in the edit screen's content. It runs straight
 * through without suspending and only marks the view model as submitting.
 */
public final class CertificationEffectLambda extends SuspendLambda implements Function2 {
    public final EditDiverCertificationActivity activity;

    public CertificationEffectLambda(EditDiverCertificationActivity editDiverCertificationActivity,
                              coroutine2.Continuation2 continuation2) {
        super(2, continuation2);
        this.activity = editDiverCertificationActivity;
    }

    @Override
    public final coroutine2.Continuation2 create(Object obj, coroutine2.Continuation2 continuation2) {
        return new CertificationEffectLambda(this.activity, continuation2);
    }

    @Override // functions2.Function2
    public final Object invoke(Object obj, Object obj2) {
        return((CertificationEffectLambda) create((CoroutineScope) obj, (coroutine2.Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before any state is touched.
        AppUtils.throwIfFailed(obj);
        int doneMenuItemId = EditDiverCertificationActivity.doneMenuItemId;
        // While isSubmitting is true, the content computes enabled as false.
        this.activity.getViewModel().isSubmitting.updateState(null, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
