/*
 * Coroutine body that wraps the consent activity and an error in a new MultiRoleHandler and
 * returns it as the coroutine's result. create copies both captured fields into a fresh instance
 * bound to the given continuation. invoke builds that instance and runs invokeSuspend with Unit.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import app.handler.MultiRoleHandler;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ActivityAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DevConsentActivity activity;
    public final Exception error;

    public ActivityAction(DevConsentActivity activity, Exception error, Continuation completion) {
        // Arity 2 matches Function2's two arguments, the scope and the continuation.
        super(2, completion);
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ActivityAction(this.activity, this.error, completion);
    }

    @Override // functions2.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((ActivityAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the result before the body runs; the body itself never
        // suspends.
        kotlin.ResultKt.throwOnFailure(result);
        return new MultiRoleHandler(this.activity, this.error, null, null, null);
    }
}
