package app.devices;

import android.view.View;

import Se.B_2;

import app.devicesync2.SyncProgress;
import app.devicesync2.SyncStatus;
import app.devicesettings.SyncMenuView;

/**
 * Reacts to each SyncStatus emission; create stores the emitted value so invokeSuspend can read
 * it.
 */
public final class SyncStateObserver extends Ze.i implements if_.n_2 {
    public Object progressStatus;
    public final DeviceSettingsTransform transform;

    public SyncStateObserver(DeviceSettingsTransform deviceSettingsTransform, Xe.c_2 continuation) {
        super(2, continuation);
        this.transform = deviceSettingsTransform;
    }

    @Override
    public final Xe.c_2 create(Object obj, Xe.c_2 continuation) {
        SyncStateObserver syncStateObserver = new SyncStateObserver(this.transform, continuation);
        syncStateObserver.progressStatus = obj;
        return syncStateObserver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SyncStateObserver) create((SyncStatus) obj, (Xe.c_2) obj2)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qh.b.a0(obj);
        SyncStatus syncStatus = (SyncStatus) this.progressStatus;
        SyncProgress syncProgress = syncStatus.progress;
        // Progress may be absent, in which case isActive receives null instead of a resolved
        // percent.
        boolean isActive = syncStatus.isActive(syncProgress != null ? syncProgress.resolvePercent() : null);
        DeviceSettingsTransform deviceSettingsTransform = this.transform;
        // Only a change in activity acts, so repeated statuses in the same state do not log or
        // restart the animation.
        if (deviceSettingsTransform.initialized != isActive) {
            // The flag flips even when no menu view exists, so a view attached later misses that
            // transition.
            deviceSettingsTransform.initialized = isActive;
            if (isActive) {
                SyncMenuView syncMenuView = deviceSettingsTransform.deviceState;
                if (syncMenuView != null) {
                    syncMenuView.eventLogger.log("syncStarted");
                    syncMenuView.startSyncAnimation();
                }
            } else {
                // On completion the animation stops and the view becomes clickable again; a
                // missing menu or view is skipped.
                SyncMenuView syncMenuView2 = deviceSettingsTransform.deviceState;
                if (syncMenuView2 != null) {
                    syncMenuView2.eventLogger.log("syncComplete");
                    View view = syncMenuView2.getSyncView();
                    if (view != null) {
                        view.clearAnimation();
                        view.setClickable(true);
                    }
                }
            }
        }
        return B_2.a;
    }
}
