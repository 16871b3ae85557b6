/*
 * Runs as a coroutine body that filters a device list and has the owning SyncInitializerShim get
 * or create a manager for each device that remains. invoke creates a fresh instance through create
 * and runs invokeSuspend at once. The body first keeps only the devices for which
 * TransferUtil.hasSpecialConfigFlag returns false, then logs each kept device and calls
 * getOrCreateManager for it, in list order. It never suspends and completes with Unit.
 */
package app.filetransfer5;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import app.rensalia.proto.DeviceInfo2;
import app.proxy.AppUtils;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import devicesync3.TransferUtil;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

/**
 * Suspend lambda that creates a legacy manager for every device
 * that {@link TransferUtil#hasSpecialConfigFlag} rejects.
 */
public final class LegacyManagerLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /** List of registered devices from the manager. */
    private final ArrayList devices;

    /** The SyncInitializerShim that receives the created managers. */
    private final SyncInitializerShim owner;

    public LegacyManagerLambda(final ArrayList devices,
                               final SyncInitializerShim owner,
                               final Continuation completion) {
        super(2, completion);
        this.devices = devices;
        this.owner = owner;
    }

    @Override
    public Continuation create(final Object value,
                               final Continuation completion) {
        // The devices list is passed by reference, not copied, so every copy sees the list as it
        // is when its body runs.
        return new LegacyManagerLambda(devices, owner, completion);
    }

    @Override
    public Object invoke(final Object scope,
                         final Object completion) {
        return ((LegacyManagerLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(final Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the list is read, so no manager is created in
        // that case.
        kotlin.ResultKt.throwOnFailure(result);

        Iterable allDevices = devices;
        ArrayList legacyDevices = new ArrayList<>();
        // Every element must be a DeviceInfo2, or the cast throws ClassCastException. For example,
        // of three devices where only the second has the flag, the first and third are kept.
        for (Object item : allDevices) {
            if (!TransferUtil.hasSpecialConfigFlag((DeviceInfo2) item)) {
                legacyDevices.add(item);
            }
        }
        // Managers are created only after filtering into a separate list, so the devices list is
        // not being iterated while getOrCreateManager runs.
        for (DeviceInfo2 deviceInfo : (ArrayList<DeviceInfo2>) legacyDevices) {
            SyncInitializerShim.Companion.getLogger().info("Create legacy manager for " + deviceInfo.getDeviceName() + " " + deviceInfo.getConnectionId());
            SyncInitializerShim.getOrCreateManager(owner, deviceInfo);
        }
        return Unit.INSTANCE;
    }

}
