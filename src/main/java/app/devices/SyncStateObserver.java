/*
 * Coroutine body called with each SyncStatus value; it drives the sync icon on the device settings
 * screen. It keeps the transform's initialized flag equal to whether sync is active and touches
 * the view only when that flag flips. A change to active logs and starts the animation. A change
 * to inactive logs, clears the animation and makes the sync view clickable again. create stores
 * the incoming status in progressStatus so invokeSuspend can read it.
 */
package app.devices;

import android.view.View;

import kotlin.Unit;

import app.devicesync2.SyncProgress;
import app.devicesync2.SyncStatus;
import app.devicesettings.SyncMenuView;

public final class SyncStateObserver extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object progressStatus;
    public final DeviceSettingsTransform transform;

    public SyncStateObserver(DeviceSettingsTransform transform, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.transform = transform;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        SyncStateObserver syncStateObserver = new SyncStateObserver(this.transform, continuation);
        syncStateObserver.progressStatus = value;
        return syncStateObserver;
    }

    @Override
    public final Object invoke(Object status, Object completion) {
        return ((SyncStateObserver) create((SyncStatus) status, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        SyncStatus syncStatus = (SyncStatus) this.progressStatus;
        SyncProgress syncProgress = syncStatus.getProgress();
        // With no progress object, the active check is given null as the percent.
        boolean isActive = syncStatus.isActive(syncProgress != null ? syncProgress.resolvePercent() : null);
        DeviceSettingsTransform deviceSettingsTransform = this.transform;
        // The update is edge-triggered: repeated statuses with the same active value do nothing,
        // so the animation is not restarted on every progress update.
        if (deviceSettingsTransform.getInitialized() != isActive) {
            // The flag is updated before the view checks, so it changes even when no SyncMenuView
            // is attached.
            deviceSettingsTransform.setInitialized(isActive);
            if (isActive) {
                SyncMenuView syncMenuView = deviceSettingsTransform.getDeviceState();
                if (syncMenuView != null) {
                    syncMenuView.log.logDebug("syncStarted");
                    syncMenuView.startSyncAnimation();
                }
            } else {
                SyncMenuView syncMenuView = deviceSettingsTransform.getDeviceState();
                if (syncMenuView != null) {
                    syncMenuView.log.logDebug("syncComplete");
                    View view = syncMenuView.findSyncView();
                    if (view != null) {
                        view.clearAnimation();
                        view.setClickable(true);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
