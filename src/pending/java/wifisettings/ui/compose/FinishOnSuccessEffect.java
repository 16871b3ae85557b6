package wifisettings.ui.compose;

import app.security.ui.DeviceRequest;
import com.garmin.android.wifisettings.ui.UpdatePasswordActivity;
import common.CommonUtils;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Finishes the activity once the observed request has completed successfully. */
public final class FinishOnSuccessEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create from the emitted value; a null request finishes nothing.
     */
    public Object model;
    public final UpdatePasswordActivity activity;

    public FinishOnSuccessEffect(UpdatePasswordActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        FinishOnSuccessEffect effect = new FinishOnSuccessEffect(this.activity, completion);
        effect.model = value;
        return effect;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Each emission gets its own instance, so model is never shared between runs.
        FinishOnSuccessEffect effect = (FinishOnSuccessEffect) create((DeviceRequest) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so invoke always returns Unit once it has run.
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CommonUtils.throwOnFailure(obj);
        DeviceRequest request = (DeviceRequest) this.model;
        if (request != null) {
            Result result = request.result;
            // A missing result keeps the activity open, and so does a failed one; only a present,
            // non-failure result finishes it.
            if (result != null && !(result.value instanceof Result.Failure)) {
                this.activity.finish();
            }
        }
        return Unit.INSTANCE;
    }
}
