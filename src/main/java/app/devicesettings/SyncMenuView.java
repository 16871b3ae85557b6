/*
 * Drives the spinning sync icon of a device settings menu item. The constructor wires a
 * DeviceSettingsTransform to this object, restarts a collector over the device's combined sync
 * states, and sets the icon from the handshake and sync state. startSyncAnimation and
 * updateVisibility change the icon afterwards. All view access goes through findSyncView, which
 * looks the view up lazily because the activity may not be there yet.
 */
package app.devicesettings;

import app.devicebroadcast.DeviceBroadcastRegistry;
import app.devices.DeviceSettingsTransform;
import app.devices.FindMyDeviceRequestLambda;
import app.devicesync2.DeviceSyncManager;
import app.accessibility.RtsLogger;
import app.galmerel.DiveGdiProxy;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.CoroutineScope;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garmin.android.apps.dive.database.dto.DeviceRecord;
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment;

public final class SyncMenuView {
    /**
     * Null until the activity can supply the view; findSyncView fills it on the first lookup that
     * succeeds.
     */
    public View cachedView;
    public final SettingsDeviceFragment fragment;
    public final MenuItem menuItem;
    public final DeviceSettingsTransform state;
    public final RtsLogger log = new RtsLogger("SyncMenuView");

    public SyncMenuView(SettingsDeviceFragment fragment, DeviceSettingsTransform state, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
        Activity activity = fragment.getActivity();
        this.cachedView = activity != null ? activity.findViewById(menuItem.getItemId()) : null;
        DeviceSyncManager syncManager = DeviceSyncManager.INSTANCE;
        DeviceRecord device = state.getDevice();
        // Initialized means a sync state already exists for this MAC address, and it decides below
        // whether the icon starts spinning.
        state.setInitialized(DeviceSyncManager.INSTANCE.getSyncState(device.getMacAddress()) != null);
        CoroutineScope broadcastScope = DeviceBroadcastRegistry.INSTANCE.getScope();
        DeviceBroadcastRegistry.registerReceiver2(state.getListener());
        state.setDeviceState(this);
        // An earlier collector job is cancelled first so it does not keep running alongside the
        // new one.
        Job job = state.getJob();
        if (job != null) {
            job.cancel(null);
        }
        String macAddress = device.getMacAddress();
        CoroutineScope scope = state.getMScope();
        StateFlow syncStates = DeviceSyncManager.INSTANCE.combineSyncStates(scope, macAddress);
        // The collector receives syncStates and state directly, so it does not depend on
        // this.state being assigned yet.
        state.setJob(kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FindMyDeviceRequestLambda(syncStates, state)));
        this.state = state;
        this.log.logDebug("handleSyncValidations");
        Context appContext = DiveGdiProxy.appContext;
        if (DiveGdiProxy.isDeviceHandshakeCompleted(device.getMacAddress())) {
            View view = this.findSyncView();
            if (view != null) {
                view.setVisibility(0);
            }
            if (state.getInitialized()) {
                this.startSyncAnimation();
            }
        } else {
            // Without a completed handshake the icon is stopped, made clickable again and hidden
            // with INVISIBLE (4), which keeps its layout space.
            View view = this.findSyncView();
            if (view != null) {
                view.clearAnimation();
                view.setClickable(true);
            }
            View hiddenView = this.findSyncView();
            if (hiddenView != null) {
                hiddenView.setVisibility(4);
            }
        }
    }

    public final View findSyncView() {
        View view;
        // Only a null cache triggers a lookup; a failed lookup leaves it null so the next call
        // tries again.
        if (this.cachedView == null) {
            Activity activity = this.fragment.getActivity();
            view = activity != null ? activity.findViewById(this.menuItem.getItemId()) : null;
            this.cachedView = view;
        }

        return this.cachedView;
    }

    public final void startSyncAnimation() {
        View view = this.findSyncView();
        if (view != null) {
            if (view.getVisibility() != 0) {
                View current = this.findSyncView();
                if (current != null) {
                    current.setVisibility(0);
                }
            }

            Animation animation = AnimationUtils.loadAnimation(view.getContext(), com.garmin.android.apps.dive.R.anim.rotate_clockwise_animation);
            // A repeat count of -1 spins the icon indefinitely, and clearing clickable ignores
            // taps while it spins; updateVisibility(false) undoes both.
            animation.setRepeatCount(-1);
            view.startAnimation(animation);
            view.setClickable(false);
        }

    }

    /**
     * true shows the view and leaves any animation running; false stops it, re-enables clicks and
     * hides it, as the constructor does when there is no handshake.
     */
    public final void updateVisibility(boolean visible) {
        String message = "updateSyncMenuItemVisibility: sync visibility changed to " + visible;
        this.log.logDebug(message);
        View view;
        if (visible) {
            view = this.findSyncView();
            if (view != null) {
                view.setVisibility(0);
            }
        } else {
            view = this.findSyncView();
            if (view != null) {
                view.clearAnimation();
                view.setClickable(true);
            }

            view = this.findSyncView();
            if (view != null) {
                view.setVisibility(4);
            }
        }

    }
}
