/*
 * Asks a CriticalSwimSpeedTransform for the data values under the captured key, using a
 * ComposableSingletons built from the settings model and emitter as the callback. The body runs
 * once without suspending and returns Unit. Here the emitter is handed only to that callback
 * object.
 */
package app.settings.callbacks;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import app.proxy.AppUtils;
import swimspeed.CriticalSwimSpeedTransform;

import com.garmin.androiddynamicsettings.app.datalayer.SettingsDataModel;

public final class SettingsRegistrationCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final io.reactivex.SingleEmitter callback;
    public final String key;
    public final SettingsDataModel settingsModel;

    public SettingsRegistrationCoroutine(String key, SettingsDataModel settingsDataModel, io.reactivex.SingleEmitter emitter, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.key = key;
        this.settingsModel = settingsDataModel;
        this.callback = emitter;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SettingsRegistrationCoroutine(this.key, this.settingsModel, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SettingsRegistrationCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ComposableSingletons composableSingletons;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        // New transform and callback objects are created on each run, so separate runs share none
        // of them.
        CriticalSwimSpeedTransform transform = new CriticalSwimSpeedTransform(0);
        // The third argument is 1 here, where the search-index coroutine passes 0.
        composableSingletons = new ComposableSingletons(this.settingsModel, this.callback, 1);
        transform.requestDataValues(this.key, composableSingletons);
        return kotlin.Unit.INSTANCE;
    }
}
