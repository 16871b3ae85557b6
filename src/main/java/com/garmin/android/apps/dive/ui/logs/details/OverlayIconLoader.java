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

    public OverlayIconLoader(DiveShareStatsActivity diveShareStatsActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = diveShareStatsActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OverlayIconLoader(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OverlayIconLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @SneakyThrows
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        DiveShareStatsActivity activity = this.activity;
        FutureTarget futureTarget = Glide.with(activity).asBitmap().load(new Integer(R.drawable.ic_dive_log_overlay_watermark)).submit();
        return futureTarget.get();
    }
}
