// Task types 1, 3, 4, 5, 6, 8, 9 and 10 of TimerTaskRunner: no built file creates a TimerTaskRunner
// with these types (9 only in TextWatcherDispatcherUnusedRoles), so they are kept here, out of the build, with the types that only they need.
package app.factory;

import app.clicks.LaunchVideoPreviewKt;
import app.clicks.LinkEditorView;

import app.util6.TypeUtils;

import app.dive.util3.AppLogger;
import app.dive.util3.CoroutineScopeFactory;

import analytics.AnalyticEvent;

import app.settingssync.SettingsSyncHandler;

import app.dive.adapter.SyncHandler;

import app.transfer3.DeviceTransferJob;
import app.transfer3.SendTransferStatusResponse;

import app.device.HandshakeBroadcaster;
import app.device.HandshakeListener;

import app.onboarding3.Utils2;

import app.lifecycle3.DelayedAction;

import ble.connection.SingleShotConnection;

import device.connect.DiscoveryConnectionCallbacks;


import pairing.AlertItem;
import pairing.DeviceResetOperation;

import pairing2.PairingErrorType;

import tsb.TsbSessionMonitor;
import tsb.TsbStatusFetcher;

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb;
import com.garmin.android.apps.dive.ui.common.SearchField;
import com.garmin.android.apps.dive.ui.devicesetup.syncing.DeviceSyncHandler;
import com.garmin.android.apps.dive.ui.profile.devices.DeviceActivity;
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager;
import com.garmin.device.pairing.PairingException;

import java.util.ArrayList;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

/**
 * One TimerTask class for many timeouts. taskType picks the branch, and payload must have the type
 * that branch casts to. Otherwise a ClassCastException is thrown on the timer thread.
 */
public final class TimerTaskRunnerUnusedRoles extends TimerTask {
    public final Object payload;
    public final int taskType;

    public TimerTaskRunnerUnusedRoles(Object payload, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 1:
                // Work is moved to a new thread so the shared timer thread is not blocked.
                Thread thread = new Thread(new TaskRunnable((ConsentFeatureAction) payload, 1));
                thread.start();
                return;
            case 3:
                DeviceResetOperation deviceResetOperation = (DeviceResetOperation) payload;
                // The request flag is cleared before fail() runs.
                deviceResetOperation.resetRequested = false;
                deviceResetOperation.fail(new PairingException(deviceResetOperation, PairingErrorType.RESET_FAILURE, "Reset timed out"));
                return;
            case 4:
                AlertItem.handleTimeout((AlertItem) payload, "Response timeout");
                return;
            case 5:
                SettingsSyncHandler settingsSyncHandler = (SettingsSyncHandler) payload;
                // Gives up only when retrySync reports no retry was started.
                if (!settingsSyncHandler.retrySync()) {
                    boolean z;
                    // syncRejected is read under the handler's lock. The copied value is then used
                    // outside it.
                    synchronized (settingsSyncHandler.getLock()) {
                        z = settingsSyncHandler.getSyncRejected();
                    }
                    SettingsSyncHandler.LOG.error("Timed out waiting for sync start. wasRejected:" + z);
                    settingsSyncHandler.finishSync("Sync start timeout", z);
                    return;
                }
                return;
            case 6:
                AppLogger.error2("DeviceSyncHandler", "Sync took too long - completing as failure", null);
                ((SyncHandler) payload).finishSync(DeviceSyncHandler.SyncCompletionState.DeviceFailure);
                return;
            case 8:
                DeviceTransferJob deviceTransferJob = (DeviceTransferJob) payload;
                // The timer is cancelled before the status response is launched, so no further
                // ticks fire.
                deviceTransferJob.timer.cancel();
                SendTransferStatusResponse sendTransferStatusResponse = new SendTransferStatusResponse(deviceTransferJob, null);
                kotlinx.coroutines.BuildersKt.launch(deviceTransferJob.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, sendTransferStatusResponse);
                return;
            case 10:
                DeviceActivity.Companion.getSupportedDeviceCodes();
                ((DeviceActivity) payload).cancelPendingSync();
                return;
            case 9:
                com.bumptech.glide.CommonHelpers.logAnalyticsEvent(new AnalyticEvent("DiveLogsSearch", null), AnalyticsManager.Destination.Firebase);
                ((SearchField) payload).keyboardHelper = null;
                return;
        }
    }
}
