/*
 * Loads the dive-log watermark drawable as a Bitmap through Glide, with the request tied to the
 * activity, as a two-argument suspend lambda. create builds a new instance that keeps only the
 * activity and drops the scope argument. invokeSuspend first rethrows a failed resume result, then
 * blocks until the bitmap is ready. SneakyThrows lets checked exceptions from the future reach the
 * caller without being declared.
 */
package com.garmin.android.apps.dive.ui.logs.details;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.garmin.android.apps.dive.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import lombok.SneakyThrows;

import kotlin.ResultKt;

public final class OverlayIconLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DiveShareStatsActivity activity;

    public OverlayIconLoader(DiveShareStatsActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new OverlayIconLoader(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((OverlayIconLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @SneakyThrows
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        DiveShareStatsActivity activity = this.activity;
        // The resource id is boxed as an Integer so that Glide treats it as a drawable resource to
        // load.
        FutureTarget futureTarget = Glide.with(activity).asBitmap().load(new Integer(R.drawable.ic_dive_log_overlay_watermark)).submit();
        // Blocks the calling thread; load failures are not caught here and go to the caller.
        return futureTarget.get();
    }
}
