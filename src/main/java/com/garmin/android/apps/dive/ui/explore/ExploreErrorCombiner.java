package com.garmin.android.apps.dive.ui.explore;

import app.dive.util3.ConsumableValue;
import app.dive.util3.ServerResponse;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function5;

import kotlin.Unit;

// Marks all four responses' errors as displayed and wraps the first error found, if any.
public final class ExploreErrorCombiner extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public ServerResponse firstResult;
    public ServerResponse secondResult;
    public ServerResponse thirdResult;
    public ServerResponse fourthResult;

    @Override // kotlin.jvm.functions.Function5
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        ServerResponse serverResponse = (ServerResponse) obj;
        ServerResponse serverResponse2 = (ServerResponse) obj2;
        ServerResponse serverResponse3 = (ServerResponse) obj3;
        ServerResponse serverResponse4 = (ServerResponse) obj4;
        // A fresh instance holds the four responses, so concurrent calls never share fields.
        Continuation continuation = (Continuation) obj5;
        ExploreErrorCombiner exploreErrorCombiner = new ExploreErrorCombiner(5, continuation);
        exploreErrorCombiner.firstResult = serverResponse;
        exploreErrorCombiner.secondResult = serverResponse2;
        exploreErrorCombiner.thirdResult = serverResponse3;
        exploreErrorCombiner.fourthResult = serverResponse4;
        return exploreErrorCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Throwable th;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ServerResponse serverResponse = this.firstResult;
        ServerResponse serverResponse2 = this.secondResult;
        ServerResponse serverResponse3 = this.thirdResult;
        ServerResponse serverResponse4 = this.fourthResult;
        // Every non-null response is marked as displayed, even when it carries no error.
        if (serverResponse != null) {
            serverResponse.setHasDisplayedError(true);
        }
        if (serverResponse2 != null) {
            serverResponse2.setHasDisplayedError(true);
        }
        if (serverResponse3 != null) {
            serverResponse3.setHasDisplayedError(true);
        }
        if (serverResponse4 != null) {
            serverResponse4.setHasDisplayedError(true);
        }
        // Errors are checked in argument order, and the first non-null one wins. For example, if
        // the first response has no error but the second and fourth do, the second one is wrapped.
        if (serverResponse != null && (th = serverResponse.getError()) != null) {
            return new ConsumableValue(th, false);
        }
        if (serverResponse2 != null) {
            th = serverResponse2.getError();
        } else {
            th = null;
        }
        // Each later response is consulted only while no error has been found yet.
        if (th == null) {
            if (serverResponse3 != null) {
                th = serverResponse3.getError();
            } else {
                th = null;
            }
            if (th == null) {
                if (serverResponse4 != null) {
                    th = serverResponse4.getError();
                } else {
                    th = null;
                }
                // Null responses count as having no error, so null is returned only when all four
                // have none.
                if (th == null) {
                    return null;
                }
            }
        }
        return new ConsumableValue(th, false);
    }

    public ExploreErrorCombiner(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
