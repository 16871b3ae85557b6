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

/**
 * Starts ImagePrefetcher for the shared device, then asks every registered listener to reload
 * pending devices.
 */
public final class HomeRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SharedDeviceInfo deviceInfo;
    public Object scope;

    public HomeRefreshCoroutine(SharedDeviceInfo sharedDeviceInfo, Continuation continuation2) {
        super(2, continuation2);
        this.deviceInfo = sharedDeviceInfo;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        HomeRefreshCoroutine refreshCoroutine = new HomeRefreshCoroutine(this.deviceInfo, continuation2);
        // The scope is kept so invokeSuspend can hand it to Hg.E_2.I.
        refreshCoroutine.scope = obj;
        return refreshCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HomeRefreshCoroutine refreshCoroutine = (HomeRefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Always returns Unit whatever invokeSuspend returned. The body has no suspension point.
        refreshCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.BuildersKt.launch((CoroutineScope) this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> ImagePrefetcher.INSTANCE.prefetch(this.deviceInfo, continuation));
        PairedDeviceManager deviceManager = PairedDeviceManager.INSTANCE;
        // Every registered listener must be a HomeFragment or this cast throws. Changing the list
        // during the loop throws ConcurrentModificationException.
        for (Object listener : PairedDeviceManager.listeners) {
            ((HomeFragment) listener).loadPendingDevices();
        }
        return Unit.INSTANCE;
    }
}
