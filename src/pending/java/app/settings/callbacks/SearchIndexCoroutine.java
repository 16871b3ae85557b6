/*
 * Requests the "search" UI composition from the dynamic-settings network tunnel and routes the
 * outcome to a ControlsHelper built around the captured settings model and emitter. When the
 * tunnel kind is 2, no request is made; the helper's onError gets a DynamicSettingsException
 * instead. The body runs once without suspending and returns Unit.
 */
package app.settings.callbacks;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import app.controls.ControlsHelper;
import app.dispatch2.MultiRoleHandler;
import app.logging.LoggerHolder;
import app.proxy.AppUtils;
import app.settings3.DynamicSettingsInitializer;
import app.settings8.UICompositionLoader;
import app.util2.DynamicSettingsLogger;

import com.garmin.androiddynamicsettings.app.datalayer.SettingsDataModel;
import com.garmin.androiddynamicsettings.networklayer.util.DynamicSettingsException;

public final class SearchIndexCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final io.reactivex.SingleEmitter callback;
    public final SettingsDataModel settingsModel;

    public SearchIndexCoroutine(SettingsDataModel settingsDataModel, io.reactivex.SingleEmitter emitter, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.settingsModel = settingsDataModel;
        this.callback = emitter;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SearchIndexCoroutine(this.settingsModel, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SearchIndexCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ComposableSingletons composableSingletons;
        ControlsHelper controlsHelper;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        LoggerHolder loggerHolder = new LoggerHolder(11, (byte) 0);
        composableSingletons = new ComposableSingletons(this.settingsModel, this.callback, 0);
        ((DynamicSettingsLogger) loggerHolder.logger).logbackDebug("Trying for search index object");
        // The tunnel is fetched on each run rather than captured when the coroutine is built.
        MultiRoleHandler networkTunnel = DynamicSettingsInitializer.getNetworkTunnel();
        // A fresh logger holder and ComposableSingletons (third argument 0) are built on every
        // run. Both go into this helper, which is the only callback used by either branch.
        controlsHelper = new ControlsHelper(27, loggerHolder, composableSingletons);
        switch (networkTunnel.kind) {
            case 2:
                controlsHelper.onError("Consuming App did not handle Search Index", new DynamicSettingsException("Consuming App did not handle Search Index"));
                break;
            // Every kind other than 2 relies on tertiary being a UICompositionLoader. Anything
            // else fails with ClassCastException before any callback is reached.
            default:
                ((UICompositionLoader) networkTunnel.tertiary).getUIComposition("search", controlsHelper);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
