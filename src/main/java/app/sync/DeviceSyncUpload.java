/*
 * Pulls the files waiting on a connected device into app storage one at a time, reporting each
 * stage to observers as intents. setDeviceProfile reads the device's supported FIT subtypes and
 * decides auto upload. prepare rebuilds the ordered key list itemIds from work items left in the
 * items map and, with auto upload on, asks the device for its pending files; the result arrives in
 * onPendingUploadsListed or onPendingUploadsListFailed, and both announce prepared. execute then
 * calls executeNextFile, which extracts the head of itemIds. onItemArchived drops the finished
 * head and continues until the list is empty. onFailed announces prepared or executed depending on
 * the phase in which the failure occurred.
 */
package app.sync;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import animation.period.DeviceSyncWorker;
import animation.period.ServiceHandler;
import app.background.ResponseDispatcher;
import app.device.GdiClient;
import app.devicesync.DeviceSyncHandler;
import app.filetransfer5.SyncFlowCollector;
import app.filetransfer5.SyncServiceConfigCallback;
import app.galmerel.DiveSyncConfiguration;
import app.onboarding3.Utils2;
import app.proxy.AppUtils;
import app.remoteconfig.ConstantMappers;
import app.upload.UploadResult;
import com.garmin.android.gfdi.framework.DeviceManager;
import com.garmin.android.lib.connectdevicesync.exception.InvalidUnitIDException;
import com.garmin.android.lib.connectdevicesync.exception.RemoteGdiServiceDeadException;
import com.garmin.android.lib.connectdevicesync.exception.ServerProcessingTimeoutException;
import com.garmin.device.datatypes.DeviceProfile;

import java.io.File;
import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Set;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import sync.SyncInitializer;

public final class DeviceSyncUpload extends SyncSession {
    public static final int DEFAULT_FLAG;
    /**
     * When no service is passed in, the sync callback serves as the file service, which works
     * because SyncCallback extends DeviceFileService.
     */
    public final DeviceFileService uploadService;
    /**
     * The worker is process-wide: the first session constructed creates it with the context it was
     * given, and later sessions reuse that one instance.
     */
    public final DeviceSyncWorker connectionManager;

    /**
     * Filled from the device's capability in setDeviceProfile and passed to listPendingUploads.
     * When the device exposes no such capability, the previous value is kept.
     */
    public byte[] supportedFitSubTypes;
    /**
     * Decided in setDeviceProfile. When false, prepare queues only the work items it already holds
     * and never lists the device.
     */
    public boolean autoUpload;
    /**
     * Starts at -1 and is copied into every executed intent.
     */
    public int specialCaseErrorCode = -1;
    public Set pendingFiles = null;
    /**
     * Logged with every executed notification. On success, its code's name is also reported in
     * populateStatus. Cleared when a new device profile is set.
     */
    public ServerProcessingTimeoutException executionWarning = null;

    static {
        DEFAULT_FLAG = 0;
    }

    public DeviceSyncUpload(Context aContext, DeviceFileService aUploadService, SyncCallback aSyncCallback) {
        super(aContext, "DeviceSyncUpload", aSyncCallback);
        DeviceFileService uploadService = aUploadService;
        if (uploadService == null) {
            uploadService = aSyncCallback;
        }
        this.uploadService = uploadService;
        if (DeviceSyncWorker.instance == null) {
            DeviceSyncWorker.instance = new DeviceSyncWorker(aContext, 4);
        }

        this.connectionManager = DeviceSyncWorker.instance;
        // Both upload directories exist before any transfer, so extractFile always gets an
        // existing destination.
        createUploadDirectories(aContext);
    }

    /**
     * Creates both upload directories under the app's files directory. Directories that already
     * exist are left as they are.
     */
    public static void createUploadDirectories(Context aContext) {
        File file = new File(aContext.getFilesDir(), "/uploads/guaranteed");
        if (!file.exists()) {
            file.mkdirs();
        }

        File file2 = new File(aContext.getFilesDir(), "/uploads/regular");
        if (!file2.exists()) {
            file2.mkdirs();
        }

    }

    /**
     * The device's listing of the files that wait for upload, asked for by prepare: each listed
     * file that is not a work item yet becomes one, and the upload is then prepared.
     */
    public final void onPendingUploadsListed(String[] fileNames, long[] fileSizes, byte[] fileTypes, byte[] fileSubTypes) {
        // fileSizes, fileTypes and fileSubTypes are read at the same index as fileNames, so each
        // must be at least as long as fileNames. Null names are skipped.
        for (int i = 0; i < fileNames.length; i++) {
            String index = fileNames[i];
            if (index == null) {
                continue;
            }
            // Work items are keyed as the transfer callbacks look them up.
            String key = buildUploadKey(index);
            // A file already in the map, such as one carried over from an earlier run that prepare
            // has already queued, is skipped. This keeps it from being listed twice or counted
            // twice in the total size.
            if (this.items.containsKey(key)) {
                continue;
            }
            TransferItem item = new TransferItem(index, fileSizes[i], fileTypes[i], fileSubTypes[i], false, false);
            this.log.debug("prepare: Adding " + key + " to the Work List");
            this.items.put(key, item);
            this.itemIds.add(key);
            this.addTotalFileSize(item.fileSize);
        }
        // The total counts every queued key, leftovers plus newly listed files. For example, 2
        // leftovers and 3 new files give a total of 5.
        this.setUploadTotalFileCount(this.itemIds.size());
        this.notifyUploadPrepared(null);
    }

    /**
     * The device has archived the current item (aFailure null) or failed to (aFailure gives why).
     * Either way the item is finished: it leaves the work list, its end is broadcast, and the
     * next item starts, or the upload ends when none is left.
     */
    public final void onItemArchived(UploadResult aResult, String aFilePath, String aFailure) {
        // The head item is captured before removal so the finished broadcast still describes it.
        // If the list is already empty it is null and no broadcast is sent.
        TransferItem current = this.getFirstItem();
        if (aFailure != null) {
            this.log.warn("archive: failed for " + (current != null ? current.fileIndex : null) + ": " + aFailure);
        }
        if (!this.itemIds.isEmpty()) {
            // The head of itemIds is always the item in progress, so removing index 0 and its map
            // entry is what lets executeNextFile pick up the next one.
            String key = this.itemIds.remove(0);
            this.items.remove(key);
        }
        broadcastFileIntent(new Intent("com.garmin.android.lib.connectdevicesync.ACTION_FILE_PROCESSING_FINISHED"), current);
        if (!this.itemIds.isEmpty()) {
            this.executeNextFile();
        } else {
            // The whole upload is reported as successful once the last item is finished, even if
            // an archive failure was logged along the way.
            this.setResultState(SyncResultCode.SUCCESSFUL);
            this.notifyUploadExecuted((String) null);
        }
    }

    /** The device could not list its files: the upload is prepared with the items it has, and the reason. */
    public final void onPendingUploadsListFailed(String aFailureReason) {
        // Work items carried over from earlier runs are still counted and kept for execute; only
        // the failure reason is added.
        this.setUploadTotalFileCount(this.itemIds.size());
        this.notifyUploadPrepared(aFailureReason);
    }

    @Override
    public final boolean isExecuted() {
        // Finished items leave the map in onItemArchived, so an empty map means nothing is left to
        // transfer.
        return this.items.isEmpty();
    }

    @SneakyThrows
    public final void NativeArchiver(String aUnitID, UploadResult aResult, String aFilePath) {
        this.secondaryNotifier.setState(8);
        String message= "archive: Archiving item ID=" + aUnitID;
        this.log.debug(message);

        try {
            // The service reports the archive outcome through the handler, which is built with
            // this session, the result and the file path.
            this.uploadService.archiveFile(this.getMacAddress(), aUnitID, new ServiceHandler(this, aResult, aFilePath, 2));
        }
        catch (Exception ex) {
            // Only an invalid unit ID or a dead remote service fails the session under the
            // "upload" tag. Any other exception is rethrown, which @SneakyThrows allows without
            // declaring a checked exception.
            if (!(ex instanceof InvalidUnitIDException)) {
                if (!(ex instanceof RemoteGdiServiceDeadException)) {
                    throw ex;
                }
            }
            this.failWithException(ex, "upload");
        }
    }

    public final void executeNextFile() {
        // Without a service configuration the upload cannot go on. The session fails as a server
        // error with an invalid-user-credential code instead of transferring anything.
        if (SyncInitializer.getDataCallback().hasServiceConfig()) {
            TransferItem firstItem = this.getFirstItem();
            if (firstItem != null) {
                this.log.debug("notifyFileProcessingStarted: currentItem = " + firstItem);
                broadcastFileIntent(new Intent("com.garmin.android.lib.connectdevicesync.ACTION_FILE_PROCESSING_STARTED"), firstItem);
                AnalyticEvent aData_Counter = this.secondaryNotifier;
                String unitID2 = firstItem.fileIndex;
                byte type = firstItem.fileType;
                byte subType = firstItem.fileSubType;
                // The notifier's name, type code and status are updated under its lock so they
                // change together for the item about to start. An empty file index keeps the
                // previous name.
                synchronized(aData_Counter) {
                    if (!TextUtils.isEmpty(unitID2)) {
                        aData_Counter.name = unitID2;
                    }

                    aData_Counter.typeCode = type;
                    String name = com.garmin.fit.File.a((short)subType).name();
                    // The status holds a name for the subtype, or the subtype written as a number
                    // when no name comes back.
                    if (name == null) {
                        name = Byte.toString(subType);
                    }

                    aData_Counter.status = name;
                }

                String message= "executeNextFile: Start transferring item ID=" + firstItem.fileIndex;
                this.log.debug(message);
                this.secondaryNotifier.setState(3);
                DeviceProfile device = this.getDeviceProfile();
                String directory;
                // Configuration flag 29 sends files to the regular directory. A null profile, or a
                // profile without the flag, uses the guaranteed directory.
                if ((device != null) && (device.getConfigurationFlags().contains(Integer.valueOf(29)))) {
                    directory = "/uploads/regular";
                } else {
                    directory = "/uploads/guaranteed";
                }

                File destinations= new File(this.context.getFilesDir(), directory);

                try {
                    // Only the extraction is started here; the dispatcher built with this session
                    // receives the outcome.
                    this.uploadService.extractFile(this.getMacAddress(), firstItem.fileIndex, destinations.getAbsolutePath(), new ResponseDispatcher(this, 6));
                }
                catch (Exception ex) {
                    if (!(ex instanceof InvalidUnitIDException)) {
                        if (!(ex instanceof RemoteGdiServiceDeadException)) {
                            throw ex;
                        }
                    }
                    this.failWithException(ex, "upload");
                }
            } else {
                this.log.error("executeNextFile: Empty Transferable Item!");
                // Reaching here with no head item is treated as a failure of the upload instead of
                // being silently skipped.
                this.failWithException(new IllegalStateException("executeNextFile: Empty Transferable Item!"), "upload");
            }
        } else {
            this.log.error("USER SIGNED OUT?!?");
            this.failServer(SyncFailureCode.INVALID_USER_CREDENTIAL, "Unable to complete operation", "Invalid user credential", null);
        }

    }

    /**
     * Sends a progress intent for the current transfer. The cumulative size and count are added
     * only when they are zero or more, and the file name only when it is non-empty.
     */
    public final void notifyDeviceTransferProgress(long aBytesTransferred, String aFileName) {
        Intent intent= new Intent("com.garmin.android.lib.connectdevicesync.action.ACTION_UPLOAD_DEVICE_TRANSFER_PROGRESS");
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", this.getUnitId());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", this.getMacAddress());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", this.getDeviceName());
        if (!TextUtils.isEmpty(aFileName)) {
            intent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_FILE_NAME", aFileName);
        }

        long uploadCumulativeFileSize = this.getUploadCumulativeFileSize();
        if (uploadCumulativeFileSize >= 0L) {
            intent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_CUMULATIVE_FILE_SIZE", uploadCumulativeFileSize);
        }

        int uploadCumulativeFileCount = this.getUploadCumulativeFileCount();
        if (uploadCumulativeFileCount >= 0) {
            intent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_CUMULATIVE_FILE_COUNT", uploadCumulativeFileCount);
        }

        StringBuilder sb2 = ConstantMappers.buildStringTrailingLong("notifyDeviceTransferProgress: FileName=", aFileName, "; BytesTransferred=", aBytesTransferred);
        androidx.constraintlayout.core.dsl.OutlinedHelpers.x(sb2, "; CumulativeFileSize=", uploadCumulativeFileSize, "; CumulativeFileCount=");
        sb2.append(uploadCumulativeFileCount);
        String string = sb2.toString();
        this.log.debug(string);
        this.setChanged();
        this.notifyObservers(intent);
    }

    /**
     * Tags a per-file intent with the device identity and the item's FIT type and subtype, then
     * sends it to observers. A null item sends nothing.
     */
    public final void broadcastFileIntent(Intent aIntent, TransferItem aItem) {
        if (aItem != null) {
            aIntent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", this.getUnitId());
            aIntent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", this.getMacAddress());
            aIntent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", this.getDeviceName());
            aIntent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_FILE_DATA_TYPE", aItem.fileType);
            aIntent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_FILE_DATA_SUB_TYPE", aItem.fileSubType);
            this.setChanged();
            this.notifyObservers(aIntent);
        }
    }

    /**
     * Announces the end of the upload and moves the session to EXECUTED. The special-case error
     * code is always included, and the failure reason only when it is non-empty.
     */
    public final void notifyUploadExecuted(String aFailureReason) {
        SyncInitializer.getDataCallback();
        Intent execUp= new Intent("com.garmin.android.lib.connectdevicesync.action.ACTION_UPLOAD_EXECUTED");
        execUp.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", this.getUnitId());
        execUp.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", this.getMacAddress());
        execUp.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", this.getDeviceName());
        execUp.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_SPECIAL_CASE_RESPONSE_ERROR_CODE", this.specialCaseErrorCode);
        if (!TextUtils.isEmpty(aFailureReason)) {
            execUp.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_FAILURE_REASON", aFailureReason);
        }

        this.setExecutionState(ExecutionPhase.EXECUTED);
        StringBuilder strExeBuilder = new StringBuilder();
        strExeBuilder.append("notifyUploadExecuted: failureReason=");
        // Absent values are logged as "none", so every log line has the same shape.
        strExeBuilder.append(!TextUtils.isEmpty(aFailureReason) ? aFailureReason : "none");
        strExeBuilder.append(", executionWarning=");
        if (this.executionWarning != null) {
            strExeBuilder.append(executionWarning);
        } else {
            strExeBuilder.append("none");
        }

        String strExeReason = strExeBuilder.toString();
        boolean hasText = hasText(aFailureReason);
        AppUtils.logMessage(log, strExeReason, hasText);
        this.setChanged();
        this.notifyObservers(execUp);
    }

    /**
     * Announces the end of preparation and moves the session to PREPARED. Totals are added only
     * when they are zero or more, and the failure reason only when it is non-empty.
     */
    public final void notifyUploadPrepared(String aFailureReason) {
        Intent intent= new Intent("com.garmin.android.lib.connectdevicesync.action.ACTION_UPLOAD_PREPARED");
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", this.getUnitId());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", this.getMacAddress());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", this.getDeviceName());
        long uploadTotalFileSize = this.getUploadTotalFileSize();
        if (uploadTotalFileSize >= 0L) {
            intent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_TOTAL_FILE_SIZE", uploadTotalFileSize);
        }

        int uploadTotalFileCount = this.getUploadTotalFileCount();
        if (uploadTotalFileCount >= 0) {
            intent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_TOTAL_FILE_COUNT", uploadTotalFileCount);
        }

        if (!TextUtils.isEmpty(aFailureReason)) {
            intent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_FAILURE_REASON", aFailureReason);
        }

        this.setExecutionState(ExecutionPhase.PREPARED);
        StringBuilder sb = new StringBuilder();
        sb.append("notifyUploadPrepared: totalFileSize=");
        sb.append(uploadTotalFileSize);
        sb.append(", totalFileCount=");
        sb.append(uploadTotalFileCount);
        sb.append(", aFailureReason=");
        sb.append(!TextUtils.isEmpty(aFailureReason) ? aFailureReason : "none");
        String prepReason = sb.toString();
        boolean hasText = hasText(aFailureReason);
        AppUtils.logMessage(log, prepReason, hasText);
        this.setChanged();
        this.notifyObservers(intent);
    }

    @Override
    public final String getPreparedAction() {
        return "com.garmin.android.lib.connectdevicesync.action.ACTION_UPLOAD_PREPARED";
    }

    /**
     * Work-item key built from the unit ID and the file index; for unit ID 123 and index "A1" it
     * gives "UL_123_A1".
     */
    public final String buildUploadKey(String aSuffix) {
        return "UL_" + this.getUnitId() + "_" + aSuffix;
    }

    @Override
    public final void populateStatus(Bundle aExtrasBundle) {
        boolean successful = true;
        int extraValue=0;
        SyncFailureCode failureCode2=null;
        // Status 2 means neither started nor cancelled, 0 means success or nothing to do, and 1
        // means failure. Success with a warning also reports the warning code's name, and
        // nothing-to-do reports NO_ITEM_TO_PROCESS as the reason.
        if (!this.hasExecutionState() && !this.isCancelled()) {
            aExtrasBundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS", 2);
        } else {
            if (this.isSuccessful()) {
                aExtrasBundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS", 0);
                if (this.executionWarning != null) {
                    SyncFailureCode warningCode = this.executionWarning.code;
                    if (warningCode != null) {
                        aExtrasBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_EXECUTION_WARNING", warningCode.name());
                    }
                }
            }
            else if (this.isNothingToDo()) {
                aExtrasBundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS", 0);
                aExtrasBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_SUCCESS_REASON", "NO_ITEM_TO_PROCESS");
            }
            else if (this.isFailed()) {
                // The failure source is 2 only when the result is FAILED_SERVER_EXCEPTION; any
                // other failure result reports 1.
                extraValue = 2;
                successful = false;
                aExtrasBundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS", 1);
                aExtrasBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_TYPE", this.getFailureType());
                aExtrasBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_DETAIL", this.getFailureDetail());
                aExtrasBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_TRACE", this.getFailureTrace());
                if (this.resultState.get() != SyncResultCode.FAILED_SERVER_EXCEPTION) {
                    extraValue = 1;
                }

                aExtrasBundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_SOURCE", extraValue);
                failureCode2 = this.failureCode;
            }
            else {
                successful = false;
                // Reached when the session is neither successful, nothing-to-do nor failed. The
                // fixed type ERROR_PRIOR_TO_EXECUTE is reported, and no failure code is passed to
                // the overall status.
                String ulType = "ERROR_PRIOR_TO_EXECUTE";
                aExtrasBundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS", 1);
                aExtrasBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_TYPE", ulType);
                String ulDetail = this.getFailureDetail();
                if ("No failure information available".equals(ulDetail)) {
                    // For example, the default detail "No failure information available" ends up
                    // as "upload:ERROR PRIOR TO EXECUTE", while a detail of "timeout" becomes
                    // "upload:timeout".
                    ulDetail = "ERROR PRIOR TO EXECUTE";
                }

                // the detail always carries the "upload" prefix
                if (!ulDetail.startsWith("upload")) {
                    ulDetail = "upload:".concat(ulDetail);
                }

                aExtrasBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_DETAIL", ulDetail);
                aExtrasBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_TRACE", this.getFailureTrace());
            }
        }

        SyncSession.putOverallStatus(aExtrasBundle, successful, failureCode2);
    }

    @Override
    public final String getExecutedAction() {
        return "com.garmin.android.lib.connectdevicesync.action.ACTION_UPLOAD_EXECUTED";
    }

    @Override
    public final synchronized void execute() {
        this.log.trace("execute: begin");
        this.setExecutionState(ExecutionPhase.EXECUTING);
        // itemIds is filled by prepare, so prepare must run first. An empty list after a failed
        // prepare ends with that failure's detail; otherwise the result is nothing-to-do with no
        // reason.
        if (this.itemIds.isEmpty()) {
            if (this.isFailed()) {
                log.warn("execute: there has been exception encountered by prepare() method: " + this.getFailureType());
                this.notifyUploadExecuted(this.getFailureDetail());
            } else {
                this.log.debug("execute: nothing to do");
                this.setResultState(SyncResultCode.SUCCESSFUL_NOTHING_TO_DO);
                this.notifyUploadExecuted((String)null);
            }
        } else {
            String itemIdS = this.itemIds.toString();
            this.log.debug("execute: Transferring the following files FROM remote device=" + itemIdS);
            // Only the first file is started here; each later file is started from onItemArchived.
            this.executeNextFile();
        }

        this.log.trace("execute: end");
    }

    @Override
    public final synchronized void prepare() {

        this.log.trace("prepare: begin");
        this.setExecutionState(ExecutionPhase.PREPARING);
        // Counters and the key list are rebuilt on every prepare, but the items map is kept, so
        // work items left from an earlier run are queued again below.
        this.resetUploadCounters();
        this.itemIds.clear();

        this.pruneItems();
        SyncServiceConfigCallback serviceConfig = SyncInitializer.getDataCallback();
        DiveSyncConfiguration co_config = SyncServiceConfigCallback.getSyncConfiguration();
        MainCoroutineDispatcher co_main = Dispatchers.getMain();
        kotlinx.coroutines.CoroutineDispatcher co_io = kotlinx.coroutines.Dispatchers.getIO();
        // Launches collection of the sync configuration on the IO dispatcher in the callback's
        // scope. The launch does not block the rest of prepare.
        kotlinx.coroutines.BuildersKt.launch(serviceConfig.scope, co_io, kotlinx.coroutines.CoroutineStart.DEFAULT, new SyncFlowCollector(serviceConfig,co_config, null));

        boolean shouldUploadTemp = SyncServiceConfigCallback.getSyncConfiguration().shouldUpload();
        // When uploading is off, the session is prepared with a count of 0, and any leftover work
        // items are not queued.
        if(!shouldUploadTemp) {
            this.log.debug("prepare: shouldUploadFiles = FALSE. Skipping Sync Upload.");
            this.setUploadTotalFileCount(0);
            this.notifyUploadPrepared(null);
            return;
        }

        String uploadIdTemp;

        if (!this.items.isEmpty()) {
            this.log.debug("prepare: Work List is not empty. Processing files from Work List.");
                // Each leftover key with a live item is queued, and its size is added to the
                // total.
                for (Iterator iterator = ((AbstractMap) this.items).keySet().iterator(); iterator.hasNext();) {
                    uploadIdTemp = (String) iterator.next();
                    if (uploadIdTemp != null) {
                        TransferItem uItem = this.items.get(uploadIdTemp);
                        if (uItem != null) {
                            this.log.debug("prepare: Adding " + uploadIdTemp + " to the Work List");
                            this.itemIds.add(uploadIdTemp);
                            this.addTotalFileSize(uItem.fileSize);
                        }
                    }
                }

        } else {
            this.log.debug("prepare: No left-over item in the Work List from previous sync execution");
        }

        this.log.debug("prepare: Auto Upload Option Enabled=" + this.autoUpload);
        String message = "upload";

        if(this.autoUpload) {
            this.log.debug("prepare: Perform directory listing");
            this.secondaryNotifier.setState(1);
            try {

                // This branch does not announce prepared itself; that follows from the listing's
                // outcome, or from the failure path below.
                this.uploadService.listPendingUploads(this.getMacAddress(), this.supportedFitSubTypes, new DeviceSyncHandler(this, 4));
            }
            catch (InvalidUnitIDException |  RemoteGdiServiceDeadException ex) {
                this.failWithException(ex, message);
            }
        }
        else {
            this.log.warn("prepare: Auto Upload option is set to FALSE for this device. No need to look for more uploadable items.");
            this.setUploadTotalFileCount(this.itemIds.size());
            this.notifyUploadPrepared(null);
        }
        this.log.trace("prepare: end");
    }

    @Override
    public final void onSyncCancelled() {
        String s;
        Logger logOrg = this.log;
        logOrg.debug("handlePostCancellation");
        SyncInitializer.getDataCallback();
        // Announces the cancellation with the device identity and clears the execution phase
        // before observers are told.
        Intent intent= new Intent("com.garmin.android.lib.connectdevicesync.action.ACTION_UPLOAD_CANCELLED");
        s = "com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID";
        intent.putExtra(s, this.getUnitId());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", this.getMacAddress());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", this.getDeviceName());
        this.setExecutionState(null);
        logOrg.debug("notifyUploadCancelled");
        this.setChanged();
        this.notifyObservers(intent);
    }

    @Override
    public final void onFailed(String aFailureReason) {
        String failureReason;
        // An empty or null reason is replaced by the default text, so the prepared or executed
        // intent always carries a reason.
        if (!TextUtils.isEmpty(aFailureReason)) {
            failureReason = aFailureReason;
        } else {
            failureReason = "No failure information available";
        }
        String logString = Utils2.appendString("handlePostException: Failure reason=", failureReason);
        boolean hasText = hasText(aFailureReason);
        AppUtils.logMessage(log, logString, hasText);
        // A failure while preparing ends the prepare stage with the reason. A failure in any other
        // phase is reported as the end of execution.
        if (this.executionState.get() == ExecutionPhase.PREPARING) {
            notifyUploadPrepared(failureReason);
        } else {
            notifyUploadExecuted(failureReason);
        }
    }

    @Override
    public final synchronized void setDeviceProfile(DeviceProfile aDeviceProfile) {
        // Switching device resets the per-device state and the notifier. aDeviceProfile must be
        // non-null, since its MAC address is read below.
        super.setDeviceProfile(aDeviceProfile);
        this.pendingFiles = null;
        this.executionWarning = null;
        this.secondaryNotifier.reset("UPLOAD");
        DeviceManager capability = GdiClient.createInstance(this.context).getCapability(aDeviceProfile.getMacAddress(), DeviceManager.class);
        if (capability != null) {
            this.supportedFitSubTypes = capability.getSupportedFitSubTypes();
        }

        SyncServiceConfigCallback serviceConfig = SyncInitializer.getDataCallback();
        DiveSyncConfiguration co_config = SyncServiceConfigCallback.getSyncConfiguration();
        MainCoroutineDispatcher co_main = Dispatchers.getMain();
        kotlinx.coroutines.CoroutineDispatcher co_io = kotlinx.coroutines.Dispatchers.getIO();
        kotlinx.coroutines.BuildersKt.launch(serviceConfig.scope, co_io, kotlinx.coroutines.CoroutineStart.DEFAULT, new SyncFlowCollector(serviceConfig,co_config, null));

        boolean shouldUploadTemp = SyncServiceConfigCallback.getSyncConfiguration().shouldUpload();
        // Auto upload is on only when the sync configuration allows uploading and the callback
        // enables it for this device.
        if(!shouldUploadTemp) {
            this.autoUpload = false;
        }
        else {
            this.autoUpload= SyncInitializer.getDataCallback().shouldAutoUpload(aDeviceProfile);
        }

    }

}
