/*
 * Runs push-notification setup as a coroutine body. invoke builds a fresh instance through create
 * and runs invokeSuspend at once with Unit. invokeSuspend then hands the application context to
 * PushInitializer.start, whose started flag makes repeat launches no-ops.
 */
package app.notification2;

import android.content.Context;

import app.adapters.AppHelpers;

import app.proxy.AppUtils;

import com.garmin.android.apps.dive.DiveApp;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PushInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public PushInitCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets its own instance, and the scope argument is not kept because the body
        // captures nothing.
        return new PushInitCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        PushInitCoroutine pushInitCoroutine = (PushInitCoroutine)create((CoroutineScope) obj, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        pushInitCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes through AppUtils.throwIfFailed before any setup runs.
        AppUtils.throwIfFailed(obj);
        AtomicBoolean atomicBoolean = PushInitializer.started;
        Context context = DiveApp.appContext;
        PushInitializer.start(AppHelpers.getAppContext());
        return Unit.INSTANCE;
    }
}
