/*
 * Coroutine body used as the LaunchedEffect block of the edit screen. When it runs, it sets the
 * bound activity's view-model submitting flag to true and finishes at once without suspending.
 */
package app.certification.edit;

import app.proxy.AppUtils;
import kotlin.Unit;
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationActivity;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CertificationEffectLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditDiverCertificationActivity activity;

    public CertificationEffectLambda(EditDiverCertificationActivity activity,
                              kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Builds a fresh instance bound to the same activity; the runtime calls this with the real
        // completion, since the remembered instance was made with null.
        return new CertificationEffectLambda(this.activity, completion);
    }

    @Override // functions2.Function2
    public final Object invoke(Object scope, Object completion) {
        // Creates the runnable copy and starts it with Unit as the initial result.
        return((CertificationEffectLambda) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so the flag is left unchanged in
        // that case.
        kotlin.ResultKt.throwOnFailure(result);
        int doneMenuItemId = EditDiverCertificationActivity.Companion.getDoneMenuItemId();
        this.activity.getViewModel().isSubmitting().setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
