/*
 * Coroutine body that hands a list to the consent activity's adapter through submitList. invoke
 * creates a copy bound to the continuation, runs invokeSuspend and returns Unit.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;

public final class ApiRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DevConsentActivity activity;
    /**
     * Captured at construction and carried unchanged into each copy made by create.
     */
    public final ArrayList list;

    public ApiRequest(DevConsentActivity activity, ArrayList list, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ApiRequest(this.activity, this.list, completion);
    }

    @Override // functions2.Function2
    public final Object invoke(Object scope, Object completion) {
        ApiRequest request = (ApiRequest) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body's return value is dropped and Unit returned instead, unlike
        // ActivityAction.invoke, which passes the body's result through.
        request.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        this.activity.adapter.getValue().submitList(this.list);
        return Unit.INSTANCE;
    }
}
