/*
 * Runs a one-shot coroutine body that moves MainActivity to the More tab and then opens
 * GearListActivity. It passes launchAddGear as the LaunchAddGearOnListStartupKey extra. create
 * copies the captured activity and flag into a fresh instance for each run. invoke builds that
 * instance and runs invokeSuspend once with Unit.
 */
package com.garmin.android.apps.dive.ui;

import android.content.Intent;

import com.garmin.android.apps.dive.ui.gear.list.GearListActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class GearListLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity this$0;
    /**
     * Copied into every instance that create makes, then sent as the boolean intent extra.
     */
    public final boolean launchAddGear;

    public GearListLaunchCoroutine(MainActivity mainActivity, boolean launchAddGear, Continuation continuation) {
        super(2, continuation);
        this.this$0 = mainActivity;
        this.launchAddGear = launchAddGear;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new GearListLaunchCoroutine(this.this$0, this.launchAddGear, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        GearListLaunchCoroutine gearListLaunchCoroutine = (GearListLaunchCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // Drops the return of invokeSuspend; invoke always answers Unit.
        gearListLaunchCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before any tab change or launch, so neither happens in
        // that case.
        ResultKt.throwOnFailure(outcome);
        MainActivity.Tab tab = MainActivity.Tab.More;
        MainActivity mainActivity = this.this$0;
        // Selects the tab before startActivity, so the tab switch is already done when the new
        // activity is requested.
        mainActivity.selectTab(tab);
        // Touches GearListActivity's static state before building the intent.
        int marker = GearListActivity.$stable;
        Intent intent = new Intent(mainActivity, (Class<?>) GearListActivity.class).putExtra("LaunchAddGearOnListStartupKey", this.launchAddGear);
        mainActivity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
