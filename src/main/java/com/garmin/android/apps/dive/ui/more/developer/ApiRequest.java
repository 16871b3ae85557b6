package com.garmin.android.apps.dive.ui.more.developer;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;

/**
 * Coroutine body that submits the captured list to the consent activity's adapter.
 */
public final class ApiRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DevConsentActivity activity;
    public final ArrayList list;

    public ApiRequest(DevConsentActivity devConsentActivity, ArrayList arrayList, Continuation continuation2) {
        super(2, continuation2);
        this.activity = devConsentActivity;
        this.list = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ApiRequest(this.activity, this.list, continuation2);
    }

    @Override // functions2.Function2
    public final Object invoke(Object obj, Object obj2) {
        ApiRequest request = (ApiRequest) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded, and invoke always returns Unit.
        request.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        this.activity.adapter.getValue().submitList(this.list);
        return Unit.INSTANCE;
    }
}
