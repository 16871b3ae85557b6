/*
 * A Kotlin suspend lambda with one continuation argument that yields the captured ephemerisId
 * string. It finishes without suspending. create copies the string into a new instance bound to
 * the given continuation.
 */
package com.garmin.ephemeris;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import app.proxy.AppUtils;

public final class EphemerisIdLambda extends SuspendLambda implements Function1<Object, Object> {
    public final String ephemerisId;

    public EphemerisIdLambda(String str, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.ephemerisId = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new EphemerisIdLambda(this.ephemerisId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Each call builds a fresh instance through create, so separate invocations share no
        // coroutine state.
        return ((EphemerisIdLambda) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        // Returns the captured string directly as the result, without ever returning the suspended
        // marker.
        return this.ephemerisId;
    }
}
