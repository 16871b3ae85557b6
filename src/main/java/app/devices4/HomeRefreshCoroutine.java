/*
 * Coroutine body that, for one shared device, starts an image prefetch in a child coroutine and
 * then tells every registered home screen to reload its pending devices. create copies the device
 * info into a fresh instance and stores the scope on it. invoke builds that instance and runs its
 * body once. The prefetch is launched, not awaited, so the listener loop runs without waiting for
 * it.
 */
package app.devices4;

import com.garmin.android.apps.dive.ui.home.HomeFragment;
import com.garmin.device.sharing.management.dtos.SharedDeviceInfo;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HomeRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SharedDeviceInfo deviceInfo;
    public Object scope;

    public HomeRefreshCoroutine(SharedDeviceInfo deviceInfo, Continuation continuation) {
        super(2, continuation);
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        HomeRefreshCoroutine refreshCoroutine = new HomeRefreshCoroutine(this.deviceInfo, continuation);
        refreshCoroutine.scope = value;
        return refreshCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        HomeRefreshCoroutine refreshCoroutine = (HomeRefreshCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body's return value is dropped, and invoke always returns Unit.
        refreshCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // launch uses the scope saved by create, so the body depends on create having run first.
        kotlinx.coroutines.BuildersKt.launch((CoroutineScope) this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> ImagePrefetcher.INSTANCE.prefetch(this.deviceInfo, continuation));
        PairedDeviceManager deviceManager = PairedDeviceManager.INSTANCE;
        // Each listener is cast to HomeFragment, so any other type in the list throws
        // ClassCastException.
        for (Object listener : PairedDeviceManager.listeners) {
            ((HomeFragment) listener).loadPendingDevices();
        }
        return Unit.INSTANCE;
    }
}
