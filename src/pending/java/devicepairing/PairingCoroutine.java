/*
 * A coroutine body run for PairingInProgressDialogFragment with a device id, a product string
 * stored as $address, and an auto-connect flag. It blocks while DeviceRecordFetcher loads the
 * device record for the id. Then, if auto-connect is set and the product string passes the
 * shared-device product filter or is empty, it launches a ReconcileDevicesLauncher on
 * AlertTypes.scope. Last, it removes the device by the record's MAC address when a record with one
 * was found. create copies the captured values into a new instance each time, and invoke runs that
 * copy straight through.
 */
package devicepairing;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.devices4.AlertTypes;
import app.devices4.DeviceRecordFetcher;
import app.devices4.ReconcileDevicesLauncher;
import app.sharing.SharedDeviceComponent;
import app.sharing.SharedDeviceSource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import com.garmin.android.apps.dive.database.dto.DeviceRecord;
import com.garmin.android.apps.dive.ui.profile.devices.DeviceRemovalUtil;

import kotlin.jvm.functions.Function2;

import app.sharing.SharedDeviceManager;

public final class PairingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $address;
    public final boolean $autoConnect;
    public final long $deviceId;
    public final PairingInProgressDialogFragment this$0;

    public PairingCoroutine(long j, PairingInProgressDialogFragment pairingInProgressDialogFragment, Continuation continuation2, String str, boolean z) {
        super(2, continuation2);
        this.this$0 = pairingInProgressDialogFragment;
        this.$deviceId = j;
        this.$address = str;
        this.$autoConnect = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new PairingCoroutine(this.$deviceId, this.this$0, continuation2, this.$address, this.$autoConnect);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body synchronously on a fresh copy and returns Unit, whatever the body returns.
        PairingCoroutine pairingCoroutine = (PairingCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        pairingCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String macAddress;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the value this body was resumed with is a failure.
        kotlin.ResultKt.throwOnFailure(obj);
        SharedDeviceSource sharedDeviceSource = this.this$0.sharedDeviceRepository;
        // getClass throws NullPointerException here if the fragment's repository is null, before
        // any other work starts.
        sharedDeviceSource.getClass();
        String productNumber = this.$address;
        DeviceRecord deviceRecord;
        try {
            // runBlocking holds the current thread until the fetch finishes, so this body has no
            // suspension point; an InterruptedException from that wait is rethrown unchecked.
            deviceRecord = (DeviceRecord) kotlinx.coroutines.BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new DeviceRecordFetcher(this.$deviceId, null));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (deviceRecord != null) {
            macAddress = deviceRecord.getMacAddress();
        } else {
            macAddress = null;
        }
        if (this.$autoConnect) {
            Lazy lazy = SharedDeviceComponent.lazyInstance;
            // An empty product string counts as a match; otherwise isProductIncluded decides using
            // the repository's product filter.
            if (SharedDeviceManager.isProductIncluded(productNumber, sharedDeviceSource.productNumberFilter) || productNumber.length() == 0) {
                AlertTypes alertTypes = AlertTypes.INSTANCE;
                // launch returns at once, and the reconcile job runs on AlertTypes.scope
                // separately from this body, so it can still be running when the removal below
                // happens.
                kotlinx.coroutines.BuildersKt.launch(AlertTypes.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReconcileDevicesLauncher(true, true, null));
            }
        }
        // Removal happens whether or not auto-connect ran, but only when the fetched record exists
        // and has a non-null MAC address.
        if (macAddress != null) {
            DeviceRemovalUtil deviceRemovalUtil = DeviceRemovalUtil.INSTANCE;
            DeviceRemovalUtil.removeDeviceByName(macAddress);
        }
        return Unit.INSTANCE;
    }
}
