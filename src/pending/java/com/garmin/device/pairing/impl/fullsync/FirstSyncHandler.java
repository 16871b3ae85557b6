/*
 * Watches one device's first sync and reports its start, progress and outcome. start() arms a
 * timeout, posts registration of a sync broadcast receiver to the main thread and requests the
 * sync. The receiver forwards events to the optional listener. A finish, a denial or an expired
 * timeout goes through handleSyncFinished, which reports to the listener, unregisters the receiver
 * and notifies the optional callback. One Timer is shared by these paths.
 */
package com.garmin.device.pairing.impl.fullsync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sdk.core.connect.devicesync.manager.broadcast.SyncEventReceiver;
import sdk.core.device.pairing.setup.sync.SyncFinishedCallback;
import sdk.core.device.pairing.listener.FirstSyncListener;
import org.slf4j.LoggerFactory;

import com.garmin.android.lib.connectdevicesync.DeviceSync;
import com.garmin.android.lib.connectdevicesync.broadcast.SyncEventType;
import com.garmin.device.pairing.devices.DeviceInfoDTO;

import org.slf4j.Logger;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class owns the communication and decision making required to setup notifications and
 * timeouts to monitor a sync operation.
 */
public class FirstSyncHandler {

    private static final String TAG = "PAIR#FirstSyncHandler";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    /**
     * Event types handed to the SyncEventReceiver together with the device's unit id.
     */
    private static final SyncEventType[] SYNC_EVENTS = new SyncEventType[] {
            SyncEventType.SYNC_ACTIVE,
            SyncEventType.OVERALL_PROGRESS,
            SyncEventType.SYNC_DENIED
    };
    /**
     * Default wait of 30000 ms (30 s) for the sync to start before it is reported as failed.
     */
    public static final long SYNC_START_TIMEOUT = 30000; // ms

    /**
     * Lets only the first start() call do any work.
     */
    private final AtomicBoolean mHasStarted = new AtomicBoolean(false);
    public final SyncEventReceiver mSyncReceiver;
    @Nullable
    private final FirstSyncListener mListener;
    @NonNull
    private final Context mContext;
    private final Handler mUiHandler;
    private final DeviceInfoDTO mDeviceInfo;
    @Nullable
    private final SyncFinishedCallback mSyncFinishedCallback;
    /**
     * Passed to requestSync, where true selects the "Block" sync mode instead of "Normal".
     */
    private final boolean suppressSoftwareDownload;

    /**
     * A sync start, a denial or the timeout task itself cancels this timer, and a cancelled Timer
     * cannot schedule again.
     */
    private Timer mTimer;

    public FirstSyncHandler(
            @NonNull Context context,
            @Nullable FirstSyncListener listener,
            DeviceInfoDTO deviceInfo,
            @Nullable SyncFinishedCallback syncFinishedCallback,
            boolean suppressSoftwareDownload
    ) {
        mContext = context;
        mListener = listener;
        // Receiver registration and unregistration are posted here, so they run on the main thread
        // whichever thread asks.
        mUiHandler = new Handler(Looper.getMainLooper());
        mDeviceInfo = deviceInfo;
        mSyncFinishedCallback = syncFinishedCallback;
        this.suppressSoftwareDownload = suppressSoftwareDownload;

        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mSyncReceiver = new SyncEventReceiver(SYNC_EVENTS, Long.valueOf(deviceInfo.getUnitId())) {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Logs every extra before the base class dispatches to the callbacks below.
                FullSyncUtil.logReceiverExtras(intent.getAction(),intent.getExtras());
                super.onReceive(context, intent);
            }

            @Override
            public void onSyncStarted(@NonNull Context context, long unitId, @NonNull Bundle extras) {
                handleSyncStarted();
            }
            @Override
            public void onSyncProgress(@NonNull Context context, long unitId, float overallProgress, @NonNull Bundle extras) {
                handleSyncProgress(overallProgress);
            }
            @Override
            public void onSyncFinished(@NonNull Context context, long unitId, int overallSyncStatus, @NonNull Bundle extras) {
                // Defaults to the overall failure code, or to "" if that extra is absent.
                String endState = extras.getString(
                        "com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_FAILURE_CODE", "");

                // On failure an upload failure type wins over a download failure type. If both are
                // set the upload value is used, and if neither is set the overall code stays.
                if(overallSyncStatus != 0) { //error somewhere
                    String uploadFail = extras.getString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_TYPE");
                    if (!TextUtils.isEmpty(uploadFail)) {
                        endState = uploadFail;
                    } else {
                        String downloadFail = extras.getString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_TYPE");
                        if(!TextUtils.isEmpty(downloadFail)) {
                            endState = downloadFail;
                        }
                    }
                }
                handleSyncFinished(overallSyncStatus, endState);
            }
            @Override
            public void onSyncDenied(@NonNull Context context, long unitId, @NonNull DeviceSync.SyncRequestStatus status, @NonNull Bundle extras) {
                // Stops the start timeout so it cannot report a second finish after this denial.
                if (mTimer != null) {
                    mTimer.cancel();
                }

                // Cases are ordinals of DeviceSync.SyncRequestStatus
                switch (status.ordinal()) {
                    case 1:
                    case 4:
                        // Non-blocking statuses finish the sync as successful
                        LOGGER.warn("onSyncDenied: Non-blocking failure: " + status);
                        handleSyncFinished(0, status.name());
                        break;
                    // Only logs here: the sync is not finished and the receiver stays registered,
                    // while the timer is already cancelled.
                    case 5:
                        LOGGER.warn("onSyncDenied: App wanted to handle sync. Why is FirstSyncHandler listening to broadcasts???");
                        break;
                    default:
                        // Any other status ends the sync as failed
                        LOGGER.error("onSyncDenied: Failure: " + status);
                        handleSyncFinished(1, status.name());
                        break;
                }
            }
        };
    }

    /**
     * The sync began, so the pending 30 s timeout is cancelled and will not fail it.
     */
    private void handleSyncStarted() {
        if (mListener != null) {
            mListener.onSyncStarted();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    private void handleSyncProgress(float overallProgress) {
        if (mListener != null) {
            mListener.onSyncProgress(overallProgress);
        }
    }

    /**
     * Status 0 means success and any other value means failure. An empty end state becomes null so
     * the listener can fall back to a generic error. Unregistering happens whether or not a
     * listener is set.
     */
    private void handleSyncFinished(int syncStatus, @Nullable String endState) {
        boolean successful = syncStatus == 0;
        if (mListener != null) {
            if(TextUtils.isEmpty(endState)){//make sure endState is null so we can default to a generic error.
                endState = null;
            }


            mListener.onSyncFinished(successful, endState);
        }
        unregisterBroadcastReceivers();

        if (mSyncFinishedCallback != null) {
            // Let delegate know that sync has finished
            mSyncFinishedCallback.onSyncFinished(successful);
        }
    }

    public void registerBroadcastReceivers() {
        // Posted rather than run directly, so registration completes asynchronously after this
        // method returns.
        mUiHandler.post(
                () -> {
                    mSyncReceiver.registerBroadcastReceivers(mContext);
                }
        );
    }

    public void unregisterBroadcastReceivers() {
        mUiHandler.post(
                () -> {
                    mSyncReceiver.unregisterBroadcastReceivers(mContext);
                }
        );
    }

    public void startTimeout() {
        startTimeout(SYNC_START_TIMEOUT);
    }

    public void startTimeout(long milliseconds) {
        // Timer runs the task on its own background thread. Throws IllegalStateException if the
        // timer was already cancelled by a sync start, denial or timeout.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                LOGGER.error("Timed out waiting for sync start");
                // Runs on the timer's background thread, so the listener and callback are called
                // off the main thread for a timeout.
                mTimer.cancel();
                handleSyncFinished(1, "Sync start timeout");
            }
        }, milliseconds);
    }

    public void start() {
        // The order matters: the timeout is armed before the sync is requested, so a sync that
        // starts early still finds a scheduled timer to cancel.
        if(mHasStarted.compareAndSet(false, true)) {
            startTimeout();
            registerBroadcastReceivers();
            FullSyncUtil.requestSync(mDeviceInfo, TAG, false,this.suppressSoftwareDownload);
        }
    }
}
