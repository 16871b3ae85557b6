/*
 * Runs one device sync as three sessions in a fixed order: time, then upload, then download. The
 * sessions are advanced by the intents handled in onDataChanged. When the current session's
 * prepared action arrives, that session executes. When its executed action arrives, currentIndex
 * moves on and the next session is prepared, or executed directly if it has no prepare step.
 * onSyncFailed starts a run (onSyncSucceeded delegates to it), arms a 60-second SyncWatchdogTask
 * on a private handler thread and starts the first session. finishSync gathers every session's
 * status into one bundle, logs and reports it, and broadcasts completion. stateLock guards the
 * start flag and activity time, and indexLock guards currentIndex.
 */
package app.sync;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.bluetooth2.BroadcastUtils;
import com.garmin.android.lib.connectdevicesync.DeviceSyncResult;
import com.garmin.android.lib.connectdevicesync.DeviceSyncTransferProgress;
import com.garmin.android.lib.connectdevicesync.exception.ServerException;
import com.garmin.device.datatypes.DeviceProfile;
import app.connection.ConnectionEvent;
import app.connection.ConnectionFailureEvent;
import app.connection.DeviceConnectionListener;
import app.connection.DisconnectionEvent;
import app.device.GdiClient;
import app.device.TaskStatus;
import org.slf4j.Logger;
import app.remoteconfig.ConstantMappers;
import app.dive.lambdas.AppBroadcastReceiver;
import app.factory.ReportUploader;
import sync.SyncInitializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

import kotlin.NoWhenBranchMatchedException;

public final class FullSyncStrategy extends DeviceSyncStrategy implements DeviceConnectionListener {
    /**
     * The actions the exported global receiver is registered for in the constructor. This is a
     * single file-ready action; handleIntent accepts only that action. A null array would skip
     * registering the receiver.
     */
    public final String[] fileReadyActions;
    /**
     * An empty array used only as a monitor. It keeps every read and write of currentIndex, and
     * the session lookup that depends on it, atomic.
     */
    public final byte[] indexLock;
    /**
     * Set to the current time when a run starts and on each intent accepted by onDataChanged, and
     * reset to 0 by finishSync. It is always written under stateLock.
     */
    public long lastActivityTime;
    /**
     * Runs the posted SyncWatchdogTask and SyncReportTask instances off the caller's thread.
     * terminate clears its queue and quits it.
     */
    public final HandlerThread handlerThread = new HandlerThread("FullSyncStrategy_HandlerThread");
    public final Handler handler;
    /**
     * Index into syncSessions of the session now running. Integer.MAX_VALUE marks a run that has
     * gone past the last session, until onSyncFailed resets it to 0.
     */
    public int currentIndex;

    public final ReportUploader reportUploader;

    public final DeviceSyncUpload deviceSyncUpload;

    public final DeviceSyncDownload deviceSyncDownload;

    /**
     * Unmodifiable list in the order time, upload, download. That order is the order of the sync
     * steps, and logSyncResult relies on index 0 for the device info and the failure report.
     */
    public final List syncSessions;

    /**
     * True from the start of a run until finishSync consumes it. isSyncing treats it as a running
     * sync. finishSync emits a result only while it is set, so a second finish for the same run
     * broadcasts nothing.
     */
    public boolean syncStartBroadcasted;
    /** When the last transfer-progress broadcast went out, upload or download alike. */
    public long lastProgressBroadcastTime;
    /** The origin tag of the current run, shown in the sync result log. */
    public String origin;
    /**
     * Monitor for syncStartBroadcasted and lastActivityTime, so the start and finish paths never
     * see a half-updated pair.
     */
    public final byte[] stateLock;

    /**
     * Wires the sessions, the receiver and the connection listener together, then starts the
     * handler thread last. The handler field is final, so it can only be built once the thread's
     * looper exists.
     */
    public FullSyncStrategy(int unitId, DeviceProfile deviceProfile, Context context, SyncCallback syncListener) {
        super(unitId, deviceProfile, context, syncListener);
        this.fileReadyActions = new String[]{"com.garmin.android.lib.connectdevicesync.ACTION_FILE_READY"};
        this.indexLock = new byte[0];
        this.stateLock = new byte[0];
        this.lastActivityTime = 0L;
        this.syncStartBroadcasted = false;
        this.reportUploader = new ReportUploader(context);
        DeviceSyncTime deviceSyncTime = new DeviceSyncTime(context, syncListener);
        DeviceSyncUpload deviceSyncUpload = new DeviceSyncUpload(context, syncListener, syncListener);
        this.deviceSyncUpload = deviceSyncUpload;
        DeviceSyncDownload deviceSyncDownload = new DeviceSyncDownload(context, syncListener, syncListener);
        this.deviceSyncDownload = deviceSyncDownload;
        ArrayList sessions = new ArrayList();
        sessions.add(deviceSyncTime);
        sessions.add(deviceSyncUpload);
        sessions.add(deviceSyncDownload);
        // The sessions are copied before being wrapped, so the list this class keeps cannot be
        // changed through the original reference.
        ArrayList sessionsCopy = new ArrayList();
        sessionsCopy.addAll(sessions);
        this.syncSessions = Collections.unmodifiableList(sessionsCopy);
        this.logger.trace("initialize: begin");
        // Registers this strategy as an observer of every session. terminate deletes the same
        // registrations.
        Iterator iterator = this.syncSessions.iterator();
        while (iterator.hasNext()) {
            ((SyncSession) iterator.next()).addObserver(this);
        }
        Context storedContext = this.context;
        String[] actions = this.fileReadyActions;
        if (actions != null) {
            IntentFilter filter = new IntentFilter();
            for (String action : actions) {
                filter.addAction(action);
            }
            // Registered with the receive permission from BroadcastUtils and as exported, so
            // file-ready broadcasts from outside the process can arrive. unregisterReceiver in
            // terminate undoes this.
            ContextCompat.registerReceiver(storedContext, this.globalReceiver = new AppBroadcastReceiver(this, 1), filter,
                    BroadcastUtils.getReceivePermission(storedContext), null, ContextCompat.RECEIVER_EXPORTED);
        }
        // The connection listener is what delivers onDeviceDisconnected for this device. terminate
        // removes it.
        GdiClient.createInstance(storedContext).connectionManager.addListener(this);
        this.logger.trace("initialize: end");
        // The thread must be started before getLooper; on a thread that is not alive,
        // HandlerThread.getLooper returns null and the Handler constructor would fail.
        this.handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper());
    }

    /**
     * A session counts as successful only if it ran (has an execution state) or was cancelled, and
     * it ended successful or with nothing to do. A session that never ran counts as a failure.
     * Example: time successful, upload nothing to do, download failed gives true, true, false, so
     * the result is false.
     */
    public final boolean areAllSuccessful() {
        boolean allSuccessful = true;
        for (SyncSession syncSession : (List<SyncSession>) this.syncSessions) {
            boolean hasExecutionState = syncSession.hasExecutionState();
            boolean successful = false;
            if (hasExecutionState || syncSession.isCancelled()) {
                if (syncSession.isSuccessful() || syncSession.isNothingToDo()) {
                    successful = true;
                } else {
                    syncSession.isFailed();
                }
            }
            allSuccessful &= successful;
        }
        return allSuccessful;
    }

    /**
     * Tears down in this order: pending handler work is dropped before the thread quits, so no
     * watchdog fires afterwards. syncActive is set to true, which onDataChanged reads as
     * terminated. Any throwable is only logged, but it skips the steps after it.
     */
    public final void terminate() {
        Logger logger = this.logger;
        try {
            logger.trace("terminate: begin");
            this.handler.removeCallbacksAndMessages(null);
            this.handlerThread.quit();
            this.executor.shutdown();
            this.syncActive.set(true);
            unregisterReceiver();
            GdiClient.createInstance(this.context).connectionManager.removeListener(this);
            Iterator iterator = this.syncSessions.iterator();
            while (iterator.hasNext()) {
                SyncSession syncSession = (SyncSession) iterator.next();
                syncSession.deleteObserver(this);
                syncSession.terminate();
            }
            logger.trace("terminate: end");
        } catch (Throwable throwable) {
            logger.warn("terminate: failure", throwable);
        }
    }

    /**
     * Builds the result reported to callers. Success comes from areAllSuccessful, and the failure
     * code is the first non-null one among the sessions that ran or were cancelled, taken in list
     * order. Only the upload session can add an execution warning.
     */
    @Override
    public final DeviceSyncResult getSyncResult() {
        DeviceSyncResult deviceSyncResult = new DeviceSyncResult();
        deviceSyncResult.setSuccessful(areAllSuccessful());
        deviceSyncResult.setFinishTime(this.finishTime);
        SyncFailureCode syncFailureCode = null;
        for (SyncSession syncSession : (List<SyncSession>) this.syncSessions) {
            // The null check keeps the earliest code. For example, a failed time session's code
            // wins over a later download code; if the time session ran with no code, the upload or
            // download code is used.
            if ((syncSession.hasExecutionState() || syncSession.isCancelled()) && syncFailureCode == null) {
                syncFailureCode = syncSession.failureCode;
            }
            if (syncSession instanceof DeviceSyncUpload) {
                ServerException executionWarning = ((DeviceSyncUpload) syncSession).executionWarning;
                if (executionWarning != null) {
                    SyncFailureCode warningCode = executionWarning.code;
                    if (warningCode != null) {
                        deviceSyncResult.setExecutionWarning(warningCode.name());
                    }
                }
            }
        }
        if (syncFailureCode != null) {
            deviceSyncResult.setOverallFailureCode(syncFailureCode);
            deviceSyncResult.setFailureResponseName(syncFailureCode.name());
        }
        return deviceSyncResult;
    }

    /**
     * Same outcome as getSyncResult but packed for an intent. A failure from the upload session
     * takes precedence over one from the download session, and the time session is never consulted
     * here. The chosen code and message go under both the per-session and the overall keys.
     */
    @Override
    public final Bundle getResultBundle() {
        Bundle bundle = new Bundle(2);
        bundle.putBoolean("extra.sync.result.is.successful", areAllSuccessful());
        bundle.putLong("extra.sync.result.finish.time", this.finishTime);
        DeviceSyncUpload deviceSyncUpload = this.deviceSyncUpload;
        DeviceSyncDownload deviceSyncDownload = this.deviceSyncDownload;
        if ((deviceSyncUpload.hasExecutionState() || deviceSyncUpload.isCancelled()) && deviceSyncUpload.failureCode != null) {
            bundle.putInt("extra.sync.result.failure.code", deviceSyncUpload.failureCode.code);
            bundle.putString("extra.sync.result.failure.message", deviceSyncUpload.failureCode.message);
            bundle.putInt("extra.sync.result.overall.failure.code", deviceSyncUpload.failureCode.code);
            bundle.putString("extra.sync.result.overall.failure.message", deviceSyncUpload.failureCode.message);
        } else if ((deviceSyncDownload.hasExecutionState() || deviceSyncDownload.isCancelled()) && deviceSyncDownload.failureCode != null) {
            bundle.putInt("extra.sync.result.failure.code", deviceSyncDownload.failureCode.code);
            bundle.putString("extra.sync.result.failure.message", deviceSyncDownload.failureCode.message);
            bundle.putInt("extra.sync.result.overall.failure.code", deviceSyncDownload.failureCode.code);
            bundle.putString("extra.sync.result.overall.failure.message", deviceSyncDownload.failureCode.message);
        }
        ServerException executionWarning = deviceSyncUpload.executionWarning;
        if (executionWarning != null) {
            SyncFailureCode warningCode = executionWarning.code;
            if (warningCode != null) {
                bundle.putString("extra.sync.result.executing.warning", warningCode.name());
            }
        }
        // A status code of 0 means no install status to report, so the four install extras are
        // left out of the bundle entirely.
        int installStatusCode = deviceSyncDownload.installStatus.statusCode;
        if (installStatusCode != 0) {
            bundle.putInt("extra.sync.result.connect.iq.install.status.code", com.airbnb.lottie.IntEnumHelpers.a(installStatusCode));
            bundle.putString("extra.sync.result.connect.iq.install.status.message", ConstantMappers.getFailureName(deviceSyncDownload.installStatus.statusCode));
            bundle.putString("extra.sync.result.failed.app.message.url", deviceSyncDownload.installStatus.appMessageUrl);
            bundle.putString("extra.sync.result.failed.app.message.name", deviceSyncDownload.installStatus.appMessageName);
        }
        return bundle;
    }

    /**
     * Snapshot of both transfers for callers. The download figures come from the same getUpload*
     * getters, called on the download session.
     */
    @Override
    public final DeviceSyncTransferProgress getTransferProgress() {
        DeviceSyncTransferProgress deviceSyncTransferProgress = new DeviceSyncTransferProgress();
        deviceSyncTransferProgress.setUnitId(getUnitId());
        deviceSyncTransferProgress.setDeviceFullName(getDeviceName());
        DeviceSyncUpload deviceSyncUpload = this.deviceSyncUpload;
        deviceSyncTransferProgress.setUploadCumulativeFileSize(deviceSyncUpload.getUploadCumulativeFileSize());
        deviceSyncTransferProgress.setUploadTotalFileSize(deviceSyncUpload.getUploadTotalFileSize());
        deviceSyncTransferProgress.setUploadCumulativeFileCount(deviceSyncUpload.getUploadCumulativeFileCount());
        deviceSyncTransferProgress.setUploadTotalFileCount(deviceSyncUpload.getUploadTotalFileCount());
        DeviceSyncDownload deviceSyncDownload = this.deviceSyncDownload;
        deviceSyncTransferProgress.setDownloadCumulativeFileSize(deviceSyncDownload.getUploadCumulativeFileSize());
        deviceSyncTransferProgress.setDownloadTotalFileSize(deviceSyncDownload.getUploadTotalFileSize());
        deviceSyncTransferProgress.setDownloadCumulativeFileCount(deviceSyncDownload.getUploadCumulativeFileCount());
        deviceSyncTransferProgress.setDownloadTotalFileCount(deviceSyncDownload.getUploadTotalFileCount());
        deviceSyncTransferProgress.setProcessingSoftwareUpdate(deviceSyncDownload.processingSoftwareUpdate);
        deviceSyncTransferProgress.setTotalProgressByFileSize(calculateTotalProgressByFileSize());
        deviceSyncTransferProgress.setProgressVisibility(getProgressVisibility());
        return deviceSyncTransferProgress;
    }

    @Override
    public final long getDownloadBitmask() {
        // A null download session yields a bitmask of 0.
        DeviceSyncDownload deviceSyncDownload = this.deviceSyncDownload;
        return deviceSyncDownload == null ? 0L : deviceSyncDownload.downloadBitMask;
    }

    @Override
    public final boolean isSyncing() {
        boolean syncing = false;
        boolean operationRunning = false;
        for (SyncSession syncSession : (List<SyncSession>) this.syncSessions) {
            operationRunning |= syncSession.isInProgress();
        }
        synchronized (this.stateLock) {
            if (this.syncStartBroadcasted || operationRunning) {
                syncing = true;
            }
        }
        if (syncing) {
            // This log reads syncStartBroadcasted again outside the lock, so it may show a value
            // different from the one that decided the result.
            this.logger.debug("isSyncInProgress: YES! syncStartBroadcasted=" + this.syncStartBroadcasted + "; isOperationRunning=" + operationRunning);
        }
        return syncing;
    }

    @Override
    public final void handleIntent(Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        if ("com.garmin.android.lib.connectdevicesync.ACTION_FILE_READY".equals(intent.getAction())) {
            DeviceSyncUpload deviceSyncUpload = this.deviceSyncUpload;
            deviceSyncUpload.getClass();
            String action = intent.getAction();
            boolean isEmpty = TextUtils.isEmpty(action);
            Logger logger = deviceSyncUpload.log;
            if (isEmpty) {
                logger.error("handle: intent action is null");
                return;
            }
            action.getClass();
            // A second action check applied inside the upload handling, after the outer equals
            // test.
            if (!action.equals("com.garmin.android.lib.connectdevicesync.ACTION_FILE_READY")) {
                return;
            }
            String itemId = intent.getStringExtra("com.garmin.android.lib.connectdevicesync.EXTRA_ITEM_ID");
            // A missing size extra defaults to -1, and the type and subtype extras default to -1
            // as well.
            long fileSize = intent.getLongExtra("com.garmin.android.lib.connectdevicesync.EXTRA_FILE_SIZE", -1L);
            byte fileType = intent.getByteExtra("com.garmin.android.lib.connectdevicesync.EXTRA_FILE_DATA_TYPE", (byte) -1);
            byte fileSubType = intent.getByteExtra("com.garmin.android.lib.connectdevicesync.EXTRA_FILE_DATA_SUB_TYPE", (byte) -1);
            // A missing or empty item id, or a size of 0 or less, drops the intent without
            // logging. For example, an intent with no size extra reads -1 and is skipped.
            if (TextUtils.isEmpty(itemId) || fileSize <= 0) {
                return;
            }
            logger.debug(ConstantMappers.buildStringTrailingLong("handle: Received FILE_READY event for itemId=", itemId, "; fileSize=", fileSize).append("; fileType=").append(fileType).append("; fileSubType=").append(fileSubType).toString());
            logger.debug("handle: Adding to Work List, itemId=" + itemId + "; fileSize=" + fileSize + "; fileType=" + ((int) fileType) + "; fileSubType=" + ((int) fileSubType));
            String workItemKey = deviceSyncUpload.buildUploadKey(itemId);
            deviceSyncUpload.items.put(workItemKey, new TransferItem(itemId, fileSize, fileType, fileSubType, true, false));
        }
    }

    @Override
    public final void onDataChanged(Observable observable, Object data) {
        if (observable == null || data == null || !(data instanceof Intent)) {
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
        // terminate sets syncActive, so any update that arrives afterwards cancels the remaining
        // sessions instead of moving the run on.
        if (this.syncActive.get()) {
            this.logger.warn("Received update after terminate");
            cancelSync();
            return;
        }
        // Refreshed for every accepted intent, including progress intents that end up throttled
        // below.
        synchronized (this.stateLock) {
            this.lastActivityTime = System.currentTimeMillis();
        }
        switch (action) {
            // Upload and download progress share a single lastProgressBroadcastTime, so together
            // they broadcast at most once per 500 ms. Example: a broadcast at t=1000, a download
            // intent at t=1300 is skipped, and one at t=1500 goes out. The field starts at 0, so
            // the first progress intent is always broadcast.
            case "com.garmin.android.lib.connectdevicesync.action.ACTION_DOWNLOAD_DEVICE_TRANSFER_PROGRESS":
                long downloadTime = System.currentTimeMillis();
                if (downloadTime - this.lastProgressBroadcastTime >= 500) {
                    this.lastProgressBroadcastTime = downloadTime;
                    broadcastTransferProgress(this.deviceSyncDownload.processingSoftwareUpdate);
                    return;
                } else {
                    this.logger.debug("Skipped transfer progress broadcast (too soon): " + intent);
                    return;
                }
            case "com.garmin.android.lib.connectdevicesync.action.ACTION_UPLOAD_DEVICE_TRANSFER_PROGRESS":
                long uploadTime = System.currentTimeMillis();
                if (uploadTime - this.lastProgressBroadcastTime >= 500) {
                    this.lastProgressBroadcastTime = uploadTime;
                    broadcastTransferProgress(false);
                    return;
                } else {
                    this.logger.debug("Skipped transfer progress broadcast (too soon): " + intent);
                    return;
                }
            // Processing start and finish intents are rebroadcast with their original extras. The
            // permissionless sender is used while DeviceSyncManager reports the service as
            // available, and the permissioned sender otherwise.
            case "com.garmin.android.lib.connectdevicesync.ACTION_FILE_PROCESSING_STARTED":
            case "com.garmin.android.lib.connectdevicesync.ACTION_FILE_PROCESSING_FINISHED":
            case "com.garmin.android.lib.connectdevicesync.ACTION_MESSAGE_PROCESSING_STARTED":
            case "com.garmin.android.lib.connectdevicesync.ACTION_MESSAGE_PROCESSING_FINISHED":
                DeviceSyncManager.getInstance().getClass();
                if (DeviceSyncManager.serviceAvailable.get()) {
                    BroadcastUtils.sendGlobalBroadcastWithoutPermission(intent.getAction(), intent.getExtras(), getLogTag(), this.context);
                    return;
                } else {
                    BroadcastUtils.sendGlobalBroadcast(intent.getAction(), intent.getExtras(), getLogTag(), this.context);
                    return;
                }
        }
        // Every handled case in the switch returns, so only other actions get this far. They are
        // then compared with the current session's prepared and executed actions.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        SyncSession currentStrategy = getCurrentStrategy();
        // The current session has finished preparing. It executes unless it has already failed or
        // the strategy was terminated, in which case the whole run is cancelled.
        if (currentStrategy != null && action.equals(currentStrategy.getPreparedAction())) {
            if (currentStrategy.isFailed() || this.syncActive.get()) {
                cancelSync();
                return;
            } else {
                currentStrategy.execute();
                return;
            }
        }
        if (currentStrategy != null && action.equals(currentStrategy.getExecutedAction())) {
            if (currentStrategy.isFailed() || this.syncActive.get()) {
                cancelSync();
                return;
            }
            // The index is advanced and the next session is looked up under the same lock, so a
            // concurrent getCurrentStrategy cannot see the new index paired with the old session.
            synchronized (this.indexLock) {
                this.currentIndex++;
                currentStrategy = getCurrentStrategy();
            }
            if (currentStrategy != null) {
                // Sessions that report no prepared action skip the prepare step and execute at
                // once, the same rule onSyncFailed applies to the first session.
                if (currentStrategy.getPreparedAction() == null) {
                    currentStrategy.execute();
                    return;
                } else {
                    currentStrategy.prepare();
                    return;
                }
            }
            // Past the last session. If every session reports executed, the run finishes and the
            // listener gets success or failure from areAllSuccessful.
            boolean allExecuted = true;
            for (SyncSession syncSession : (List<SyncSession>) this.syncSessions) {
                allExecuted = syncSession.isExecuted() & allExecuted;
            }
            if (allExecuted) {
                finishSync();
                if (areAllSuccessful()) {
                    ((DeviceGdiProxy) this.syncListener).sendSyncState(TaskStatus.FINISHED_WITH_SUCCESS, getMacAddress());
                    return;
                } else {
                    ((DeviceGdiProxy) this.syncListener).sendSyncState(TaskStatus.FINISHED_WITH_FAILURE, getMacAddress());
                    return;
                }
            }
            // Not every session executed, so the run is finished and restarted. The 500 ms sleep
            // blocks whichever thread delivered this intent.
            Logger logger = this.logger;
            finishSync();
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                logger.error(e.getMessage(), e);
            }
            logger.info("Restarting Sync...");
            try {
                // The restart passes -1 as the bitmask, which keeps the download session's current
                // bitmask. It also goes through onSyncSucceeded, so its execution reason is
                // "Normal" and "5009_Restart" is recorded only as the origin.
                onSyncSucceeded(-1L, ProgressVisibility.SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND, "5009_Restart");
                return;
            } catch (Exception e) {
                logger.error(e.getMessage());
            }
        }
    }

    @Override
    public final void onDeviceConnected(ConnectionEvent connectionEvent) {
    }

    @Override
    public final void onDeviceConnectingFailure(ConnectionFailureEvent connectionFailureEvent) {
    }

    /**
     * Reacts only to a disconnect of this strategy's own device, matched by MAC address. An active
     * sync is handed to a SyncWatchdogTask built with argument 1 on the handler thread; an idle
     * strategy terminates at once.
     */
    @Override
    public final void onDeviceDisconnected(DisconnectionEvent disconnectionEvent) {
        if (getMacAddress().equals(disconnectionEvent.getProfile().getMacAddress())) {
            boolean syncing = isSyncing();
            Logger logger = this.logger;
            if (syncing) {
                logger.warn("Device disconnected while sync in progress. Fail sync and then cleanup");
                this.handler.post(new SyncWatchdogTask(this, 1));
            } else {
                logger.debug("Device disconnected while sync isn't running. Cleanup strategy");
                terminate();
            }
        }
    }

    @Override
    public final void onSyncSucceeded(long downloadBitMask, ProgressVisibility progressVisibility, String originId) {
        onSyncFailed(downloadBitMask, progressVisibility, originId, "Normal");
    }

    @Override
    public final void onSyncFailed(long downloadBitMask, ProgressVisibility progressVisibility, String originId, String executionReason) {
        Logger logger = this.logger;
        logger.info("***** SYNC STARTED!!! *****");
        logger.info("ProgressVisibility=" + progressVisibility + ", supplied downloadBitMask=" + downloadBitMask);
        // A null visibility falls back to ALWAYS_SHOW_PROGRESS. The strategy and the download
        // session are both given the resolved value.
        if (progressVisibility == null) {
            progressVisibility = ProgressVisibility.ALWAYS_SHOW_PROGRESS;
        }
        this.progressVisibility = progressVisibility;
        DeviceSyncDownload deviceSyncDownload = this.deviceSyncDownload;
        deviceSyncDownload.progressVisibility = progressVisibility;
        this.origin = originId;
        // finishTime stays -1 until finishSync stamps it for this run.
        this.finishTime = -1L;
        synchronized (this.stateLock) {
            this.syncStartBroadcasted = true;
            this.lastActivityTime = System.currentTimeMillis();
        }
        sendStartedBroadcast();
        // The watchdog fires 60 s after the start unless finishSync or terminate first clears the
        // handler's queue.
        this.handler.postDelayed(new SyncWatchdogTask(this, 0), 60000L);
        this.reportUploader.getClass();
        ReportUploader.resetLogBuffers();
        // The index is reset before any session starts, so getCurrentStrategy below returns the
        // time session.
        synchronized (this.indexLock) {
            this.currentIndex = 0;
        }
        Iterator iterator = this.syncSessions.iterator();
        while (iterator.hasNext()) {
            SyncSession syncSession = (SyncSession) iterator.next();
            if (syncSession instanceof DeviceSyncDownload) {
                // The configured software-update mode maps by ordinal: 0 gives "Force", 1 gives
                // "Normal" and 2 gives "Block". Any other ordinal throws
                // NoWhenBranchMatchedException, which aborts the start after the start broadcast
                // has gone out.
                int ordinal = SyncInitializer.getDataCallback().getConfiguration().getSoftwareUpdateMode().ordinal();
                String behaviorReason;
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        behaviorReason = "Normal";
                    } else {
                        if (ordinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        behaviorReason = "Block";
                    }
                } else {
                    behaviorReason = "Force";
                }
                // A "Normal" request follows the configured download behavior
                if (TextUtils.equals(executionReason, "Normal")) {
                    executionReason = behaviorReason;
                }
                DeviceProfile deviceProfile = this.deviceProfile;
                DeviceSyncDownload downloadSession = (DeviceSyncDownload) syncSession;
                // The download session's own monitor is held while its profile, reason and bitmask
                // are set, so its readers see one consistent configuration. A bitmask of -1 or
                // less leaves the previous mask in place; 0 or more replaces it.
                synchronized (downloadSession) {
                    downloadSession.setDeviceProfile(deviceProfile);
                    downloadSession.executionReason = executionReason;
                    if (downloadBitMask > -1) {
                        downloadSession.downloadBitMask = downloadBitMask;
                    }
                }
            } else {
                syncSession.setDeviceProfile(this.deviceProfile);
            }
        }
        // Starts the first session: prepare if it declares a prepared action, otherwise execute at
        // once.
        SyncSession currentStrategy = getCurrentStrategy();
        if (currentStrategy != null) {
            if (currentStrategy.getPreparedAction() == null) {
                currentStrategy.execute();
            } else {
                currentStrategy.prepare();
            }
        }
    }

    /**
     * Broadcasts one transfer-progress snapshot for the whole run. The software-update extra is
     * only added when it is true, so receivers see it as missing otherwise.
     */
    public final void broadcastTransferProgress(boolean processingSoftwareUpdate) {
        Bundle bundle = new Bundle();
        bundle.putLong("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", getUnitId());
        bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", getMacAddress());
        bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", getDeviceName());
        bundle.putFloat("com.garmin.android.lib.connectdevicesync.EXTRA_TOTAL_PROGRESS_BY_FILE_SIZE", calculateTotalProgressByFileSize());
        bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_PROGRESS_VISIBILITY", getProgressVisibility().name());
        if (processingSoftwareUpdate) {
            bundle.putBoolean("com.garmin.android.lib.connectdevicesync.EXTRA_PROCESSING_SOFTWARE_UPDATE", processingSoftwareUpdate);
        }
        DeviceSyncManager.getInstance().getClass();
        // Sent without a permission while the sync service is marked available, and with
        // BroadcastUtils' permission otherwise, the same rule onDataChanged uses when forwarding.
        if (DeviceSyncManager.serviceAvailable.get()) {
            BroadcastUtils.sendGlobalBroadcastWithoutPermission("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_TRANSFER_PROGRESS", bundle, getLogTag(), this.context);
        } else {
            BroadcastUtils.sendGlobalBroadcast("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_TRANSFER_PROGRESS", bundle, getLogTag(), this.context);
        }
    }

    // Upload and download each contribute up to 50% of the total progress
    public final float calculateTotalProgressByFileSize() {
        float uploadProgress;
        float downloadProgress;
        DeviceSyncUpload deviceSyncUpload = this.deviceSyncUpload;
        // A session adds to the total only once it is EXECUTING or EXECUTED; earlier phases count
        // as 0. The time session never contributes.
        ExecutionPhase uploadPhase = deviceSyncUpload.executionState.get();
        boolean uploadStarted = uploadPhase == ExecutionPhase.EXECUTING || uploadPhase == ExecutionPhase.EXECUTED;
        Logger logger = this.logger;
        float scaledDownloadProgress = 0.0f;
        if (uploadStarted) {
            long uploadCumulativeFileSize = deviceSyncUpload.getUploadCumulativeFileSize();
            long uploadTotalFileSize = deviceSyncUpload.getUploadTotalFileSize();
            // A started transfer with a total size of 0 counts as fully done. Otherwise the share
            // is cumulative × 50 / total, capped at 50. Example: 500 of 2000 bytes uploaded gives
            // 12.5.
            if (uploadTotalFileSize == 0) {
                uploadProgress = 50.0f;
            } else {
                uploadProgress = (uploadCumulativeFileSize * 50.0f) / uploadTotalFileSize;
            }
            if (uploadProgress > 50.0f) {
                uploadProgress = 50.0f;
            }
            logger.debug("calculateTotalProgressByFileSize: scaled uploadProgress(%)=" + uploadProgress + ", cumulativeSize=" + uploadCumulativeFileSize + ", totalSize=" + uploadTotalFileSize);
        } else {
            uploadProgress = 0.0f;
        }
        DeviceSyncDownload deviceSyncDownload = this.deviceSyncDownload;
        ExecutionPhase downloadPhase = deviceSyncDownload.executionState.get();
        boolean downloadStarted = downloadPhase == ExecutionPhase.EXECUTING || downloadPhase == ExecutionPhase.EXECUTED;
        if (downloadStarted) {
            long downloadCumulativeFileSize = deviceSyncDownload.getUploadCumulativeFileSize();
            long downloadTotalFileSize = deviceSyncDownload.getUploadTotalFileSize();
            if (downloadTotalFileSize == 0) {
                downloadProgress = 50.0f;
            } else {
                downloadProgress = (downloadCumulativeFileSize * 50.0f) / downloadTotalFileSize;
            }
            if (downloadProgress > 50.0f) {
                downloadProgress = 50.0f;
            }
            logger.debug("calculateTotalProgressByFileSize: scaled downloadProgress(%)=" + downloadProgress + ", cumulativeSize=" + downloadCumulativeFileSize + ", totalSize=" + downloadTotalFileSize);
            scaledDownloadProgress = downloadProgress;
        }
        // The total ranges from 0 to 100. For example, an upload at 12.5 with the download not yet
        // started gives 12.5.
        float totalProgress = uploadProgress + scaledDownloadProgress;
        logger.debug("calculateTotalProgressByFileSize: totalProgress(%)=" + totalProgress);
        return totalProgress;
    }

    /**
     * Writes a readable summary of the status bundle built by finishSync to the log. The
     * per-session status codes are 0 for SUCCESSFUL, 1 for FAILED and 2 for NOT_STARTED; any other
     * value appends nothing after the label.
     */
    public final void logSyncResult(Bundle bundle) {
        StringBuilder builder = new StringBuilder("******************** SYNC RESULT ********************\nUpload Status=");
        // Bundle.getInt returns 0 for a missing key, so a status that was never written is logged
        // as SUCCESSFUL.
        int uploadStatus = bundle.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS");
        if (uploadStatus == 0) {
            builder.append("SUCCESSFUL");
            String uploadReason;
            try {
                // A success reason that cannot be parsed or mapped is swallowed, and the line is
                // written without any detail.
                uploadReason = ConstantMappers.getFailureMessage(ConstantMappers.parseFailureText(bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_SUCCESS_REASON")));
            } catch (Exception ignored) {
                uploadReason = null;
            }
            String uploadDetail = truncateMessage(uploadReason);
            if (!TextUtils.isEmpty(uploadDetail)) {
                androidx.compose.foundation.gestures.OutlinedStringHelpers.z(builder, " (", uploadDetail, ")");
            }
        } else if (uploadStatus == 1) {
            builder.append("FAILED");
            String uploadFailure = truncateMessage(bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_DETAIL"));
            if (!TextUtils.isEmpty(uploadFailure)) {
                androidx.compose.foundation.gestures.OutlinedStringHelpers.z(builder, " (", uploadFailure, ")");
            }
        } else if (uploadStatus == 2) {
            builder.append("NOT_STARTED");
        }
        builder.append("\nDownload Status=");
        int downloadStatus = bundle.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_STATUS");
        if (downloadStatus == 0) {
            // A successful download that reports partial failures is logged as
            // PARTIALLY_SUCCESSFUL, using its raw success reason without parsing.
            int partialFailureCount = bundle.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_PARTIAL_FAILURE_COUNT", 0);
            if (partialFailureCount != 0) {
                builder.append("PARTIALLY_SUCCESSFUL");
                String partialDetail = truncateMessage(bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_SUCCESS_REASON"));
                if (!TextUtils.isEmpty(partialDetail)) {
                    androidx.compose.foundation.gestures.OutlinedStringHelpers.z(builder, " (", partialDetail, ")");
                }
            } else {
                builder.append("SUCCESSFUL");
                String downloadReason;
                try {
                    downloadReason = ConstantMappers.getFailureMessage(ConstantMappers.parseFailureText(bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_SUCCESS_REASON")));
                } catch (Exception ignored) {
                    downloadReason = null;
                }
                String downloadDetail = truncateMessage(downloadReason);
                if (!TextUtils.isEmpty(downloadDetail)) {
                    androidx.compose.foundation.gestures.OutlinedStringHelpers.z(builder, " (", downloadDetail, ")");
                }
            }
        } else if (downloadStatus == 1) {
            builder.append("FAILED");
            String downloadFailure = truncateMessage(bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_DETAIL"));
            if (!TextUtils.isEmpty(downloadFailure)) {
                androidx.compose.foundation.gestures.OutlinedStringHelpers.z(builder, " (", downloadFailure, ")");
            }
        } else if (downloadStatus == 2) {
            builder.append("NOT_STARTED");
        }
        builder.append("\nTime Sync Status=");
        int timeSyncStatus = bundle.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_STATUS");
        if (timeSyncStatus == 0) {
            builder.append("SUCCESSFUL");
        } else if (timeSyncStatus == 1) {
            builder.append("FAILED");
            String timeSyncFailure = truncateMessage(bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_FAILURE_DETAIL"));
            if (!TextUtils.isEmpty(timeSyncFailure)) {
                androidx.compose.foundation.gestures.OutlinedStringHelpers.z(builder, " (", timeSyncFailure, ")");
            }
        } else if (timeSyncStatus == 2) {
            builder.append("NOT_STARTED");
        }
        builder.append("\nOverall Sync Status=");
        // Any nonzero overall status is logged as FAILED, and a missing key counts as success.
        builder.append(bundle.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_STATUS") != 0 ? "FAILED" : "SUCCESSFUL");
        String warning = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_EXECUTION_WARNING");
        if (!TextUtils.isEmpty(warning)) {
            builder.append("\nWarning=");
            builder.append(warning);
        }
        builder.append("\nOrigin=");
        builder.append(this.origin);
        builder.append("\n*****************************************************\n");
        this.logger.info(builder.toString());
        DeviceSyncUpload deviceSyncUpload = this.deviceSyncUpload;
        String uploadInfo;
        // Each session's extraInfo is read under that session's own monitor, the same one used
        // when the download session is configured.
        synchronized (deviceSyncUpload) {
            uploadInfo = deviceSyncUpload.extraInfo;
        }
        DeviceSyncDownload deviceSyncDownload = this.deviceSyncDownload;
        String downloadInfo;
        synchronized (deviceSyncDownload) {
            downloadInfo = deviceSyncDownload.extraInfo;
        }
        StringBuilder reportBuilder = new StringBuilder();
        reportBuilder.append((CharSequence) builder);
        if (!TextUtils.isEmpty(uploadInfo)) {
            reportBuilder.append(uploadInfo);
        }
        reportBuilder.append("\n*****************************************************\n");
        if (!TextUtils.isEmpty(downloadInfo)) {
            reportBuilder.append(downloadInfo);
        }
        reportBuilder.append("\n*****************************************************\n");
        String report = reportBuilder.toString();
        SyncSession firstSession = (SyncSession) this.syncSessions.get(0);
        // A failed upload, download or time sync posts the full report, together with the first
        // (time) session, to the handler thread. Otherwise the log buffers are cleared. The post
        // happens after finishSync has already cleared the queue, so this report task is not
        // dropped.
        if (uploadStatus == 1 || downloadStatus == 1 || timeSyncStatus == 1) {
            this.handler.post(new SyncReportTask(this, firstSession, report, 1));
        } else {
            this.reportUploader.getClass();
            TextBufferHolder.getSecondary().clear();
            TextBufferHolder.getPrimary().clear();
        }
        if (TextUtils.isEmpty(firstSession.getDeviceInfo())) {
            firstSession.getDeviceInfo();
        }
        if (!ProgressVisibility.SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND.equals(getProgressVisibility()) || !deviceSyncUpload.isNothingToDo() || !deviceSyncDownload.isNothingToDo()) {
            SyncInitializer.getDataCallback();
        }
    }

    /**
     * Cancels every session that has not executed, finishes the run, and always reports
     * FINISHED_WITH_FAILURE. The state is sent even when finishSync emits nothing because no start
     * was broadcast.
     */
    public final void cancelSync() {
        for (SyncSession syncSession : (List<SyncSession>) this.syncSessions) {
            if (!syncSession.isExecuted()) {
                syncSession.cancel();
            }
        }
        finishSync();
        ((DeviceGdiProxy) this.syncListener).sendSyncState(TaskStatus.FINISHED_WITH_FAILURE, getMacAddress());
    }

    /**
     * Ends the current run at most once. All of its steps run only while syncStartBroadcasted is
     * true, and clearing that flag makes any later call a no-op apart from clearing the handler's
     * queue.
     */
    public final void finishSync() {
        Bundle bundle;
        synchronized (this.stateLock) {
            // Dropping the pending watchdog first keeps it from firing against a run that has
            // already finished.
            this.handler.removeCallbacksAndMessages(null);
            if (this.syncStartBroadcasted) {
                this.finishTime = System.currentTimeMillis();
                Bundle resultBundle = new Bundle();
                Iterator iterator = this.syncSessions.iterator();
                while (iterator.hasNext()) {
                    ((SyncSession) iterator.next()).populateStatus(resultBundle);
                }
                logSyncResult(resultBundle);
                reportAnalytics(resultBundle);
                // The special-case error code is added after logging and analytics, so only the
                // finished broadcast carries it.
                resultBundle.putInt("com.garmin.android.lib.connectdevicesync.extra.EXTRA_SPECIAL_CASE_RESPONSE_ERROR_CODE", this.deviceSyncUpload.specialCaseErrorCode);
                bundle = resultBundle;
                this.syncStartBroadcasted = false;
                this.lastActivityTime = 0L;
            } else {
                bundle = null;
            }
        }
        // The broadcast is sent outside stateLock, using the bundle captured while the lock was
        // held.
        if (bundle != null) {
            sendFinishedBroadcast(bundle);
            this.logger.info("***** SYNC FINISHED!!! *****");
        }
    }

    /**
     * Returns the session at currentIndex, or null once the run is past the end. An index equal to
     * or above the size is replaced with Integer.MAX_VALUE, and later calls return null at once.
     * Example: with 3 sessions, index 3 becomes MAX_VALUE and the result is null until
     * onSyncFailed resets the index to 0.
     */
    public final SyncSession getCurrentStrategy() {
        synchronized (this.indexLock) {
            int index = this.currentIndex;
            if (index != Integer.MAX_VALUE) {
                if (index >= this.syncSessions.size()) {
                    this.currentIndex = Integer.MAX_VALUE;
                    return null;
                }
                return (SyncSession) this.syncSessions.get(this.currentIndex);
            }
        }
        return null;
    }
}
