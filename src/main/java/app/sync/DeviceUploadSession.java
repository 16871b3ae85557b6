/*
 * Runs one upload from the device to the server and reports how it ended. A run starts in
 * onSyncSucceeded, and onSyncFailed takes the same path. That method resets the uploader with the
 * current device profile and calls prepare. The uploader then notifies this object with intents:
 * the prepared action triggers execute, and the executed action sends the final task status to the
 * listener and calls finishSync. finishSync turns the uploader's execution and result state into a
 * result bundle, logs a summary and broadcasts it. It is guarded by syncActive, so it acts once
 * per run. A device disconnect fails any upload in progress, finishes the run and removes the
 * observer and connection listener that the constructor registered.
 */
package app.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.garmin.android.lib.connectdevicesync.DeviceSyncResult;
import com.garmin.android.lib.connectdevicesync.DeviceSyncTransferProgress;
import com.garmin.device.datatypes.DeviceProfile;

import java.util.Observable;

import app.connection.ConnectionEvent;
import app.connection.ConnectionFailureEvent;
import app.connection.DeviceConnectionListener;
import app.connection.DisconnectionEvent;
import app.device.GdiClient;
import app.device.TaskStatus;
import app.remoteconfig.ConstantMappers;
import app.upload.UploadOptions;
import sync.SyncInitializer;

public final class DeviceUploadSession extends DeviceSyncStrategy implements DeviceConnectionListener {
    /**
     * Upload worker used by every method here. Its execution and result state are the only source
     * of success, failure and progress.
     */
    public final DeviceSyncUpload uploader;
    public final UploadOptions uploadOptions;
    /**
     * Set when a run starts and cleared at the end of finishSync. While it is false, finishSync
     * does nothing, so a second call for the same run sends no second broadcast. A disconnect that
     * follows the executed action is one such call.
     */
    public boolean syncActive = false;
    /** The origin tag that the current run was started with, shown in the sync result log. */
    public String deviceName;

    /**
     * The uploader and its options are built from the profile given here, but each run replaces
     * the uploader's profile in onSyncSucceeded. Registering as the uploader's observer and as a
     * connection listener is what lets onDataChanged and onDeviceDisconnected receive events at
     * all.
     */
    public DeviceUploadSession(int syncType, DeviceProfile deviceProfile, Context context, SyncCallback callback) {
        super(syncType, deviceProfile, context, callback);
        this.uploadOptions = new UploadOptions(deviceProfile, callback);
        this.uploader = new DeviceSyncUpload(context, this.uploadOptions, callback);
        this.logger.trace("initialize: begin");
        this.uploader.addObserver(this);
        GdiClient.createInstance(this.context).connectionManager.addListener(this);
        this.logger.trace("initialize: end");
    }

    @Override
    public final DeviceSyncResult getSyncResult() {
        DeviceSyncResult result = new DeviceSyncResult();
        result.setSuccessful(this.wasSuccessful());
        result.setFinishTime(this.finishTime);
        SyncSession syncSession = this.uploader;
        // The failure code is only read when the uploader has an execution state. After a reset,
        // the result therefore carries the success flag from wasSuccessful and no failure code.
        SyncFailureCode failureCode = syncSession.hasExecutionState() ? syncSession.failureCode : null;
        if (failureCode != null) {
            result.setOverallFailureCode(failureCode);
            result.setFailureResponseName(failureCode.name());
        }

        return result;
    }

    @Override
    public final Bundle getResultBundle() {
        // The capacity is only a hint, since a failed run puts six entries. The same code and
        // message go under both the failure keys and the overall failure keys.
        Bundle bundle = new Bundle(2);
        boolean successful = this.wasSuccessful();
        bundle.putBoolean("extra.sync.result.is.successful", successful);
        bundle.putLong("extra.sync.result.finish.time", this.finishTime);
        SyncSession session = this.uploader;
        SyncFailureCode failureCode = session.hasExecutionState() ? session.failureCode : null;
        if (failureCode != null) {
            bundle.putInt("extra.sync.result.failure.code", failureCode.code);
            bundle.putString("extra.sync.result.failure.message", session.failureCode.message);
            bundle.putInt("extra.sync.result.overall.failure.code", session.failureCode.code);
            bundle.putString("extra.sync.result.overall.failure.message", session.failureCode.message);
        }

        return bundle;
    }

    @Override
    public final DeviceSyncTransferProgress getTransferProgress() {
        DeviceSyncTransferProgress progress = new DeviceSyncTransferProgress();
        progress.setUnitId(this.getUnitId());
        String deviceName = this.getDeviceName();
        progress.setDeviceFullName(deviceName);
        SyncSession session = this.uploader;
        long cumulativeSize = session.getUploadCumulativeFileSize();
        progress.setUploadCumulativeFileSize(cumulativeSize);
        long totalSize = session.getUploadTotalFileSize();
        progress.setUploadTotalFileSize(totalSize);
        int cumulativeCount = session.getUploadCumulativeFileCount();
        progress.setUploadCumulativeFileCount(cumulativeCount);
        int totalCount = session.getUploadTotalFileCount();
        progress.setUploadTotalFileCount(totalCount);
        // Progress is the percent of bytes sent: 512 of 2048 bytes gives 25.0. A total of 0 counts
        // as finished (100), and values above 100 are clamped. Without an execution state the
        // value stays 0, even though the raw counters, which are −1 after a reset, are still
        // copied above.
        float uploadProgress = 0.0F;
        if (session.hasExecutionState()) {
            long cumulativeSize2 = session.getUploadCumulativeFileSize();
            long totalSize2 = session.getUploadTotalFileSize();
            uploadProgress = totalSize2 == 0L ? 100.0F : (cumulativeSize2 * 100.0F / totalSize2);
            if (uploadProgress > 100.0F) {
                uploadProgress = 100.0F;
            }

            StringBuilder msg = new StringBuilder();
            msg.append("uploadProgress(%)=").append(uploadProgress);
            msg.append(", cumulativeSize=").append(cumulativeSize2);
            msg.append(", totalSize=").append(totalSize2);
            this.logger.debug(msg.toString());
        }

        progress.setTotalProgressByFileSize(uploadProgress);
        ProgressVisibility progressVisibility = this.getProgressVisibility();
        progress.setProgressVisibility(progressVisibility);
        return progress;
    }

    @Override
    public final boolean isSyncing() {
        return this.uploader.isInProgress();
    }

    @Override
    public final void handleIntent(Intent it) {
    }

    @Override
    public final void onDataChanged(Observable observable, Object data) {
        // The prepared and executed actions drive the run: a finished prepare asks for execution,
        // and a finished execution ends the run. Other actions and data that is not an intent are
        // ignored.
        if (data != null && data instanceof Intent) {
            String action = ((Intent)data).getAction();
            if ("com.garmin.android.lib.connectdevicesync.action.ACTION_UPLOAD_PREPARED".equals(action)) {
                this.uploader.execute();
            } else if ("com.garmin.android.lib.connectdevicesync.action.ACTION_UPLOAD_EXECUTED".equals(action)) {
                // The listener must be a DeviceGdiProxy or the cast throws. The task status
                // mirrors wasSuccessful and is sent before the result broadcast from finishSync.
                if (this.wasSuccessful()) {
                    ((DeviceGdiProxy)this.syncListener).sendSyncState(TaskStatus.FINISHED_WITH_SUCCESS, this.getMacAddress());
                } else {
                    ((DeviceGdiProxy)this.syncListener).sendSyncState(TaskStatus.FINISHED_WITH_FAILURE, this.getMacAddress());
                }

                this.finishSync();
            }
        }

    }

    /**
     * Returns true only when the uploader has an execution state and its result is SUCCESSFUL or
     * SUCCESSFUL_NOTHING_TO_DO. No state, a failed result or a null result all give false.
     */
    public final boolean wasSuccessful() {
        boolean result = false;
        SyncSession session = this.uploader;
        if (session.hasExecutionState()) {
            result = session.isSuccessful() || session.isNothingToDo();
            if (!result) {
                session.isFailed();
            }
        }

        return result;
    }

    @Override
    public void onSyncSucceeded(long bitmask, ProgressVisibility progressVisibility, String origin) {
        logger.info("***** SYNC STARTED!!! *****");
        StringBuilder sb = new StringBuilder().append("ProgressVisibility=").append(progressVisibility);
        sb.append(", supplied downloadBitMask=").append(bitmask);
        this.logger.debug(sb.toString());
        // A null visibility falls back to always showing progress. A finishTime of −1 marks the
        // run as unfinished until finishSync stamps the real time.
        this.progressVisibility = progressVisibility != null ? progressVisibility : ProgressVisibility.ALWAYS_SHOW_PROGRESS;
        this.deviceName = origin;
        this.finishTime = -1L;
        this.syncActive = true;
        this.sendStartedBroadcast();
        DeviceProfile deviceProfile = this.deviceProfile;
        // setDeviceProfile resets the uploader's whole state first, so failures and counters from
        // a previous run are gone before prepare starts the new one.
        this.uploader.setDeviceProfile(deviceProfile);
        this.uploader.prepare();
    }

    @Override
    public void onSyncFailed(long bitmask, ProgressVisibility progressVisibility, String origin, String message) {
        // A failed start is handled exactly like a successful one: the message is not used, and
        // the upload is still started.
        this.onSyncSucceeded(bitmask, progressVisibility, origin);
    }

    // builds the result bundle of the upload, logs a summary and broadcasts the end of the sync
    public final void finishSync() {
        // Upload status codes are 0 for successful, 1 for failed and 2 for not started. A missing
        // execution state counts as not started and still as an overall success.
        if (this.syncActive) {
            this.finishTime = System.currentTimeMillis();
            Bundle result = new Bundle();
            DeviceSyncUpload uploader = this.uploader;
            boolean isSuccessful = false;
            SyncFailureCode overallFailCode = null;
            boolean hasExecutionState = uploader.hasExecutionState();
            if (hasExecutionState) {
                boolean successful = uploader.isSuccessful();
                if (successful) {
                    result.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS", 0);
                    isSuccessful = true;
                } else {
                    successful = uploader.isNothingToDo();
                    if (successful) {
                        result.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS", 0);
                        result.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_SUCCESS_REASON", "NO_ITEM_TO_PROCESS");
                        isSuccessful = true;
                    } else {
                        if (uploader.isFailed()) {
                            result.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS", 1);
                            result.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_TYPE", uploader.getFailureType());
                            result.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_DETAIL", uploader.getFailureDetail());
                            result.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_TRACE", uploader.getFailureTrace());
                            overallFailCode = uploader.failureCode;
                        } else {
                            // This branch covers a result that is neither successful, nor nothing
                            // to do, nor one of the failure codes. It is reported as
                            // ERROR_PRIOR_TO_EXECUTE and gets no overall failure code.
                            result.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS", 1);
                            result.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_TYPE", "ERROR_PRIOR_TO_EXECUTE");
                            result.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_DETAIL", uploader.getFailureDetail());
                            result.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_TRACE", uploader.getFailureTrace());
                        }
                    }
                }
            } else {
                result.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS", 2);
                isSuccessful = true;
            }

            // The overall status follows isSuccessful. A failure code name is only added by the
            // failed branch that read uploader.failureCode.
            result.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_STATUS", isSuccessful ? 0 : 1);
            if (overallFailCode != null) {
                result.putString("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_FAILURE_CODE", overallFailCode.name());
            }

            StringBuilder logTrace = new StringBuilder();
            logTrace.append("******************** SYNC RESULT ********************\n");
            logTrace.append("Upload Status=");
            switch (result.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS")) {
                case 1:
                    logTrace.append("FAILED");
                    String uploadFailureDetail = truncateMessage(result.getString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_DETAIL"));
                    if (!TextUtils.isEmpty(uploadFailureDetail)) {
                        logTrace.append(" (").append(uploadFailureDetail).append(")");
                    }
                    break;
                case 0:
                    logTrace.append("SUCCESSFUL");
                    String reason = result.getString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_SUCCESS_REASON");
                    String reasonMsg = null;

                    // The only reasons that reach this point are null and NO_ITEM_TO_PROCESS. Any
                    // exception from the lookup is swallowed and leaves reasonMsg null, and the
                    // summary then shows no reason text.
                    try {
                        int serverFailure = ConstantMappers.parseFailureText(reason);
                        reasonMsg = ConstantMappers.getFailureMessage(serverFailure);
                    } catch (Exception e) {
                    }

                    String truncatedReasonMsg = truncateMessage(reasonMsg);
                    if (!TextUtils.isEmpty(truncatedReasonMsg)) {
                        logTrace.append(" (").append(truncatedReasonMsg).append(")");
                    }
                    break;
                case 2:
                    logTrace.append("NOT_STARTED");
            }

            logTrace.append("\n");
            logTrace.append("Overall Sync Status=");
            boolean isFailedStatus = result.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_STATUS") != 0;
            String statusLabel = isFailedStatus ? "FAILED" : "SUCCESSFUL";
            logTrace.append(statusLabel);
            logTrace.append("\n");
            logTrace.append("Origin=").append(this.deviceName).append("\n");
            logTrace.append("*****************************************************\n");
            this.logger.info(logTrace.toString());
            String extraInfo = null;
            DeviceSyncUpload uploaderRef = this.uploader;
            // extraInfo is read under the uploader's lock, which is the same monitor its
            // synchronized reset methods use.
            synchronized (uploaderRef) {
                extraInfo = uploaderRef.extraInfo;
            }

            if (!TextUtils.isEmpty(extraInfo)) {
                logTrace.append(extraInfo);
            }

            logTrace.append("\n");
            logTrace.append("*****************************************************\n");
            String deviceInfo = this.uploader.getDeviceInfo();
            if (!TextUtils.isEmpty(deviceInfo)) {
                logTrace.append(deviceInfo);
            }

            SyncInitializer.getDataCallback();

            // Analytics gets the bundle before the special-case error code is added, so only the
            // broadcast carries that code. syncActive is cleared only after the broadcast.
            this.reportAnalytics(result);
            result.putInt("com.garmin.android.lib.connectdevicesync.extra.EXTRA_SPECIAL_CASE_RESPONSE_ERROR_CODE", this.uploader.specialCaseErrorCode);
            this.sendFinishedBroadcast(result);
            this.syncActive = false;
            this.logger.info("***** SYNC FINISHED!!! *****");
        }
    }

    @Override
    public final void onDeviceConnected(ConnectionEvent event) {
    }

    @Override
    public final void onDeviceConnectingFailure(ConnectionFailureEvent event) {
    }

    @Override
    public final void onDeviceDisconnected(DisconnectionEvent event) {
        this.logger.warn("onDeviceDisconnected");
        DeviceSyncUpload uploader = this.uploader;
        // The uploader is marked failed first, so finishSync reports the disconnect as a remote
        // device failure when an upload was in progress. After finishSync, the session tears
        // itself down.
        uploader.onRemoteDisconnect();
        this.finishSync();
        this.logger.trace("terminate: begin");
        this.executor.shutdown();
        // This is the parent class's own syncActive, not this class's boolean field of the same
        // name.
        super.syncActive.set(true);
        this.unregisterReceiver();
        // Removing the listener and the observer undoes the constructor's registration. terminate
        // then clears the uploader's state and items, after finishSync has already read them.
        GdiClient.createInstance(this.context).connectionManager.removeListener(this);
        uploader.deleteObserver(this);
        uploader.terminate();
        this.logger.trace("terminate: end");
    }
}
