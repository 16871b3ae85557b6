/*
 * Reduces four ServerResponse values to at most one error for display. invoke copies its four
 * arguments into a new instance bound to the given continuation and runs invokeSuspend at once;
 * that method has no suspension point. Responses are checked in argument order, and the first
 * non-null error is returned wrapped in a ConsumableValue with false.
 */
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
    /**
     * These hold the arguments between invoke and invokeSuspend and are set only on the copy that
     * invoke creates.
     */
    public ServerResponse firstResult;
    public ServerResponse secondResult;
    public ServerResponse thirdResult;
    public ServerResponse fourthResult;

    @Override // kotlin.jvm.functions.Function5
    public final Object invoke(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, Object continuationArg) {
        ServerResponse firstResult = (ServerResponse) firstArg;
        ServerResponse secondResult = (ServerResponse) secondArg;
        ServerResponse thirdResult = (ServerResponse) thirdArg;
        ServerResponse fourthResult = (ServerResponse) fourthArg;
        Continuation continuation = (Continuation) continuationArg;
        // A fresh instance per call keeps one combination's arguments apart from another's; 5 is
        // the arity handed to SuspendLambda.
        ExploreErrorCombiner exploreErrorCombiner = new ExploreErrorCombiner(5, continuation);
        exploreErrorCombiner.firstResult = firstResult;
        exploreErrorCombiner.secondResult = secondResult;
        exploreErrorCombiner.thirdResult = thirdResult;
        exploreErrorCombiner.fourthResult = fourthResult;
        return exploreErrorCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Throwable error;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any response is touched.
        kotlin.ResultKt.throwOnFailure(result);
        ServerResponse firstResult = this.firstResult;
        ServerResponse secondResult = this.secondResult;
        ServerResponse thirdResult = this.thirdResult;
        ServerResponse fourthResult = this.fourthResult;
        // Every non-null response is flagged before the search starts. For example, if only the
        // third response has an error, all four are flagged and the third's error is returned.
        if (firstResult != null) {
            firstResult.setHasDisplayedError(true);
        }
        if (secondResult != null) {
            secondResult.setHasDisplayedError(true);
        }
        if (thirdResult != null) {
            thirdResult.setHasDisplayedError(true);
        }
        if (fourthResult != null) {
            fourthResult.setHasDisplayedError(true);
        }
        // A null response counts the same as one without an error, so the search moves on to the
        // next argument.
        if (firstResult != null && (error = firstResult.getError()) != null) {
            return new ConsumableValue(error, false);
        }
        if (secondResult != null) {
            error = secondResult.getError();
        } else {
            error = null;
        }
        if (error == null) {
            if (thirdResult != null) {
                error = thirdResult.getError();
            } else {
                error = null;
            }
            if (error == null) {
                if (fourthResult != null) {
                    error = fourthResult.getError();
                } else {
                    error = null;
                }
                if (error == null) {
                    // Null, rather than a wrapped value, means none of the four responses had an
                    // error.
                    return null;
                }
            }
        }
        return new ConsumableValue(error, false);
    }

    public ExploreErrorCombiner(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
