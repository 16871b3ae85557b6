/*
 * Suspend lambda that calls updateListIfNoPending on the held fragment when started. invoke
 * creates a new instance through create and runs invokeSuspend straight away, passing Unit as the
 * first result.
 */
package com.garmin.android.apps.dive.ui.home;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Coroutine that calls updateListIfNoPending() on the fragment
public final class HomeFragmentLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeFragment fragment;

    public HomeFragmentLoadCoroutine(HomeFragment fragment, Continuation continuation) {
        // The 2 is the lambda's arity: a scope plus the continuation that receives completion.
        super(2, continuation);
        this.fragment = fragment;
    }

    /**
     * A new instance per start keeps the same fragment; the scope passed as value is dropped
     * because the body does not use it.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new HomeFragmentLoadCoroutine(this.fragment, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((HomeFragmentLoadCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // result is the resume result, and it passes through throwOnFailure before the fragment is
        // called.
        kotlin.ResultKt.throwOnFailure(result);
        // There is no suspension point, so this call and the Unit return happen in a single step.
        this.fragment.updateListIfNoPending();
        return Unit.INSTANCE;
    }
}
