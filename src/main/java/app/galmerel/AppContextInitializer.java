/*
 * Coroutine body that reschedules gear reminder notifications with a context, falling back to the
 * app-wide context when none was captured. create builds a fresh instance for each continuation,
 * carrying the same captured context. invoke builds such an instance and runs its body straight
 * through, then returns Unit. The body has no suspension points, so one pass always completes the
 * work.
 */
package app.galmerel;

import android.content.Context;

import app.adapters.AppHelpers;
import app.gear.reminder.GearReminderManager;
import app.proxy.AppUtils;

import com.garmin.android.apps.dive.DiveApp;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AppContextInitializer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public AppContextInitializer(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AppContextInitializer(this.context, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        AppContextInitializer appContextInitializer = (AppContextInitializer) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        appContextInitializer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows right away if the coroutine was resumed with a failure, so no rescheduling
        // happens in that case.
        kotlin.ResultKt.throwOnFailure(result);
        GearReminderManager gearReminderManager = GearReminderManager.INSTANCE;
        Context ctx = this.context;
        // A null captured context is replaced by AppHelpers.getAppContext(), so
        // updateNotificationSchedule always receives the value that call returns.
        if (ctx == null) {
            Context context = DiveApp.appContext;
            ctx = AppHelpers.getAppContext();
        }
        gearReminderManager.updateNotificationSchedule(ctx);
        return Unit.INSTANCE;
    }
}
