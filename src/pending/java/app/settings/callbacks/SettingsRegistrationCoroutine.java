package app.settings.callbacks;

import Hg.B_2;

import functions2.n_2;

import app.proxy.AppUtils;
import swimspeed.CriticalSwimSpeedTransform;

import com.garmin.androiddynamicsettings.app.datalayer.SettingsDataModel;

/**
 * Requests data values for one key. Results reach the emitter through ComposableSingletons variant
 * 1, the counterpart of the search coroutine's variant 0.
 */
public final class SettingsRegistrationCoroutine extends Ze.i implements n_2 {
    public final Be.f_2 callback;
    public final String key;
    public final SettingsDataModel settingsModel;

    public SettingsRegistrationCoroutine(String key, SettingsDataModel settingsDataModel, Be.f_2 emitter, Xe.c_2 continuation) {
        super(2, continuation);
        this.key = key;
        this.settingsModel = settingsDataModel;
        this.callback = emitter;
    }

    @Override
    public final Xe.c_2 create(Object value, Xe.c_2 continuation) {
        return new SettingsRegistrationCoroutine(this.key, this.settingsModel, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SettingsRegistrationCoroutine) create((B_2) scope, (Xe.c_2) continuation)).invokeSuspend(Se.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ComposableSingletons composableSingletons;
        Ye.a_2 suspended = Ye.a_2.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        CriticalSwimSpeedTransform transform = new CriticalSwimSpeedTransform(0);
        composableSingletons = new ComposableSingletons(this.settingsModel, this.callback, 1);
        // A new transform is built on every run, so no transform state carries over between
        // requests made here.
        transform.requestDataValues(this.key, composableSingletons);
        return Se.B_2.a;
    }
}
