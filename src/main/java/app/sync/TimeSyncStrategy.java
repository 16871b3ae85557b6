/*
 * Runs a time-only sync for one device. A start call marks the sync as started, broadcasts it,
 * schedules a 60-second timeout on a private handler thread and executes a DeviceSyncTime
 * operation. The operation reports back as an observed source; its executed intent ends the sync
 * through finishSync, which cancels the timeout, collects status, reports analytics and broadcasts
 * completion, after which the outcome goes to the device through the sync listener. A disconnect
 * of the same device fails any running sync and then shuts down the strategy's thread, executor
 * and listener registration. The lock field guards syncStarted and lastEventTime.
 */
package app.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.garmin.android.lib.connectdevicesync.DeviceSyncResult;
import com.garmin.android.lib.connectdevicesync.DeviceSyncTransferProgress;
import com.garmin.device.datatypes.DeviceProfile;

import app.network.ServiceAvailability;
import analytics.SyncAnalyticsCallback;
import sync.SyncInitializer;
import app.device.GdiClient;
import app.device.TaskStatus;
import app.connection.ConnectionEvent;
import app.connection.ConnectionFailureEvent;
import app.connection.DeviceConnectionListener;
import app.connection.DisconnectionEvent;
import app.devicesync2.AnalyticsClientProvider;
import app.omt.OmtAnalyticsClient;
import pairing.DispatchingRunnable;
import pairing.analytics.SyncActionTask;
import pairing.analytics.SyncAnalytics;
import ui.threads.InvokeThread;

import java.util.Observable;

public final class TimeSyncStrategy extends DeviceSyncStrategy implements DeviceConnectionListener {

    public final HandlerThread handlerThread;
    /**
     * Runs the delayed timeout runnable posted when a sync starts.
     */
    public final Handler handler;
    /**
     * This strategy observes it, and its intents drive onDataChanged.
     */
    public final DeviceSyncTime operation;

    // Guards syncStarted and lastEventTime.
    public final byte[] lock = new byte[0];

    public boolean syncStarted;
    /** The origin tag that the current run was started with. */
    public String deviceName;
    /**
     * Time of the last start or operation event; reset to 0 when a sync finishes.
     */
    public long lastEventTime;

    public TimeSyncStrategy(int strategy, DeviceProfile deviceProfile, Context context, SyncCallback listener) {
        super(strategy, deviceProfile, context, listener);
        handlerThread = new HandlerThread("TimeSyncStrategy_HandlerThread");
        syncStarted = false;
        lastEventTime = 0;

        operation = new DeviceSyncTime(context, listener);
        operation.addObserver(this);
        // Registers for connection events; onDeviceDisconnected removes the registration.
        GdiClient.createInstance(this.context).connectionManager.addListener(this);
        handlerThread.start();
        // getLooper needs the started thread, so the handler is built only after start.
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Does nothing unless SyncInitializer is initialized, a session store exists and an analytics
     * client provider is set. The send runs on a new InvokeThread, so finishSync, which calls this
     * under the lock, does not wait for it.
     */
    @Override
    public void reportAnalytics(Bundle bundle) {
        SyncAnalyticsCallback callback = SyncInitializer.sessionStore;
        if (SyncInitializer.isInitialized()) {
            if (callback != null) {
                DeviceSyncManager.getInstance();
                byte mode = (byte) getProgressVisibility().code;
                ProgressVisibility visibility = ProgressVisibility.SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND;
                // Example: a progress visibility code of 0 or 1 gives mode 2, and any other code,
                // such as 2, gives mode 1.
                SyncReport report = new SyncReport((mode == 1 || mode == 0) ? 2 : 1);
                // Without a profile, the device fields of the report stay unset.
                if (deviceProfile != null) {
                    long unitId = getUnitId();
                    String fullName = deviceProfile.getDeviceFullName();
                    int version = deviceProfile.getSoftwareVersion();
                    int productNumber = deviceProfile.getProductNumber();
                    report.syncTimeMillis = unitId;
                    report.deviceName = fullName;
                    report.softwareVersion = version;
                    report.productNumber = productNumber;
                }
                // The failure code text depends only on whether ServiceAvailability reports sync
                // as disabled, not on how this sync went.
                bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_FAILURE_CODE", ServiceAvailability.syncDisabled.get() ? "SYNC_NOT_ENABLED" : "SYNC_STATUS_CHECK_FAILED");
                SyncAnalytics analytics = (SyncAnalytics) callback;
                AnalyticsClientProvider provider = OmtAnalyticsClient.clientProvider;
                if (provider != null) {
                    SyncActionTask task = new SyncActionTask(analytics, provider, report, bundle, 0);
                    new InvokeThread((kotlin.jvm.functions.Function0) task).start();
                }
            }
        }
    }

    @Override
    public DeviceSyncResult getSyncResult() {
        return null;
    }

    @Override
    public Bundle getResultBundle() {
        Bundle res = new Bundle(2);
        res.putBoolean("extra.sync.result.is.successful", operation.isSuccessful());
        // While a sync runs, finishTime is -1, so a result read before finishSync carries -1 as
        // its finish time.
        res.putLong("extra.sync.result.finish.time", finishTime);
        return res;
    }

    @Override
    public DeviceSyncTransferProgress getTransferProgress() {
        return null;
    }

    @Override
    public boolean isSyncing() {
        boolean inProgress;

        synchronized (lock) {
            // Reports busy while the start flag is set or the operation is running, so the gap
            // between start and the operation's execute still counts as syncing.
            inProgress = syncStarted || operation.isInProgress();
        }
        if (inProgress) {
            logger.debug("isSyncInProgress: YES! syncStartBroadcasted=" + syncStarted + "; isOperationRunning=" + operation.isInProgress());
        }

        return inProgress;
    }

    @Override
    public void handleIntent(Intent intent) {
        /* do nothing*/
    }

    @Override
    public void onDataChanged(Observable observable, Object data) {
        // Ignores anything that is not an Intent with a non-empty action. Every other intent
        // refreshes lastEventTime, but only the executed action ends the sync.
        if (observable == null || !(data instanceof Intent)) {
            return;
        }

        Intent intent = (Intent) data;

        if (TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        String action = intent.getAction();
        if (action == null) {
            return;
        }

        synchronized (lock) {
            lastEventTime = System.currentTimeMillis();
        }

        if (action.equals("com.garmin.android.lib.sync.DeviceSyncTime.action.ACTION_EXECUTED")) {
            // finishSync runs first, so the finished broadcast and analytics come before the sync
            // state is sent to the device.
            finishSync();
            // The listener supplied at construction has to be a DeviceGdiProxy for these casts to
            // succeed.
            if (operation.isSuccessful()) {
                ((DeviceGdiProxy) syncListener).sendSyncState(TaskStatus.FINISHED_WITH_SUCCESS, getMacAddress());
            } else {
                ((DeviceGdiProxy) syncListener).sendSyncState(TaskStatus.FINISHED_WITH_FAILURE, getMacAddress());
            }
        }
    }

    @Override
    public void onDeviceConnected(ConnectionEvent event) {
        // nothing
    }

    @Override
    public void onDeviceConnectingFailure(ConnectionFailureEvent event) {
        // nothing
    }

    @Override
    public void onDeviceDisconnected(DisconnectionEvent event) {
        // Comparing MAC addresses makes this ignore events for other devices.
        if (getMacAddress().equals(event.getProfile().getMacAddress())) {
            if (isSyncing()) {
                logger.warn("Device disconnected while sync in progress. Fail sync and then cleanup");
                // The operation learns of the disconnect before finishSync collects its status
                // into the bundle.
                operation.onRemoteDisconnect();
                finishSync();
            } else {
                logger.debug("Device disconnected while sync isn't running. Cleanup strategy");
            }
            // Teardown runs whether or not a sync was active. Quitting the handler thread and
            // shutting down the executor are both final, so neither can be restarted afterwards.
            handler.removeCallbacksAndMessages(null);
            handlerThread.quit();

            executor.shutdown();
            syncActive.set(true);
            GdiClient.createInstance(context).connectionManager.removeListener(this);
            operation.terminate();
        }
    }

    @Override
    public void onSyncSucceeded(long supportedTypes, ProgressVisibility progressVisibility, String deviceName) {
        // Starts a time sync exactly as onSyncFailed does, passing Normal as the reason.
        onSyncFailed(supportedTypes, progressVisibility, deviceName, "Normal");
    }

    @Override
    public void onSyncFailed(long supportedTypes, ProgressVisibility progressVisibility, String deviceName, String reason) {
        logger.info("***** TIME SYNC STARTED!!! *****");
        logger.info("ProgressVisibility=" + progressVisibility + ", supplied downloadBitMask=" + supportedTypes);

        // A null visibility falls back to ALWAYS_SHOW_PROGRESS.
        if (progressVisibility == null) {
            progressVisibility = ProgressVisibility.ALWAYS_SHOW_PROGRESS;
        }

        this.progressVisibility = progressVisibility;
        this.deviceName = deviceName;
        // finishTime stays -1 until finishSync stamps it.
        this.finishTime = -1;
        synchronized (lock) {
            syncStarted = true;
            lastEventTime = System.currentTimeMillis();
        }

        // The start broadcast goes out before the timeout is queued and before the operation runs,
        // so listeners see the start before any result.
        sendStartedBroadcast();
        // Timeout for a device that does not answer.
        handler.postDelayed(new DispatchingRunnable(this, 1), 60000L);
        operation.setDeviceProfile(deviceProfile);
        operation.execute();
    }

    /**
     * Only the first call after a start sends analytics and the finished broadcast; later calls
     * only clear pending handler messages.
     */
    public void finishSync() {
        final Bundle bundle;
        synchronized (lock) {
            handler.removeCallbacksAndMessages(null); // Cancels the pending timeout runnable.
            if (syncStarted) {
                finishTime = System.currentTimeMillis();

                bundle = new Bundle();
                operation.populateStatus(bundle);
                reportAnalytics(bundle);

                syncStarted = false;
                lastEventTime = 0;

            } else {
                bundle = null;
            }
        }

        // The broadcast is sent after the lock is released.
        if (bundle != null) {
            sendFinishedBroadcast(bundle);
            logger.info("***** TIME SYNC FINISHED!!! *****");
        }
    }
}
