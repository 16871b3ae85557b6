/*
 * Coroutine body that shows the same short "Remove device failed" toast as Callbacks, but takes
 * any Throwable rather than only an Exception.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import android.widget.Toast;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ChipPickerViewHolder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DevDevicesActivity activity;
    /**
     * Any Throwable is accepted, so Errors can be shown as well as exceptions.
     */
    public final Throwable throwable;

    public ChipPickerViewHolder(DevDevicesActivity activity, Throwable throwable, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.throwable = throwable;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // create ignores its first argument and copies only the activity and throwable into the
        // new instance.
        return new ChipPickerViewHolder(this.activity, this.throwable, completion);
    }

    @Override // functions2.Function2
    public final Object invoke(Object scope, Object completion) {
        ChipPickerViewHolder holder = (ChipPickerViewHolder) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        holder.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // getMessage may be null, giving "Remove device failed: null"; 0 is Toast.LENGTH_SHORT,
        // and the toast needs a Looper thread, so this body must be dispatched to the main thread.
        Toast.makeText(this.activity, "Remove device failed: " + this.throwable.getMessage(), 0).show();
        return Unit.INSTANCE;
    }
}
