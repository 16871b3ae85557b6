/*
 * Keeps the state of one sync run for an upload or download worker and notifies observers through
 * Observable. The execution phase and the result code sit in atomic references and drive the
 * status checks. Transfer items are stored by id, with itemIds keeping their order and the first
 * id marking the current item. The failure paths here (exceptions, server errors, remote
 * disconnect, cancellation during a run) all go through finishWith, which records the failure,
 * reports the other pending items to the analytics notifier and prunes the items. setDeviceProfile
 * resets the state before a run, terminate clears state and items at the end, and subclasses
 * supply onFailed.
 */
package app.sync;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import ch.qos.logback.classic.Logger;

import com.garmin.device.datatypes.DeviceProfile;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Observable;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import app.onboarding3.Utils2;
import app.proxy.AppUtils;
import app.ui.helper.DiveUtils;
import sync.SyncInitializer;

public abstract class SyncSession extends Observable implements SyncOperation {
    public static boolean hasText(String _text) {
        return !TextUtils.isEmpty(_text);
    }

    /**
     * A bundle with no status is read as 0. Called with false and SERVER_PROCESS_TIMEOUT, it gets
     * status 1 and that name, and a later call with true then changes nothing.
     */
    public static void putOverallStatus(Bundle endBundle, boolean isSyncSuccessful, SyncFailureCode failureCode) {
        // an overall status that already failed is never overwritten
        int statusCode = endBundle.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_STATUS", 0);
        if (statusCode != 1) {
            statusCode = isSyncSuccessful ? 0 : 1;
            endBundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_STATUS", statusCode);
            if (failureCode != null) {
                endBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_FAILURE_CODE", failureCode.name());
            }
        }
    }

    /**
     * ("IOException", "timeout") gives "IOException: timeout", (null, "timeout") gives "timeout",
     * and two nulls give the fixed placeholder.
     */
    public static String describeFailure(String type, String detail) {
        if (type != null) {
            return detail != null ? type + ": " + detail : type;
        }

        return detail != null ? detail : "No failure information available";
    }

    /**
     * Returns the last throwable in the getCause chain, so A caused by B caused by C gives C. For
     * the loop A → B → A, the first step moves to B. The second step finds A equal to the slow
     * reference and throws IllegalArgumentException instead of looping forever.
     */
    public static Throwable rootCause(Exception e) {
        // a second reference advancing at half speed detects loops in the cause chain
        Throwable cause = e;
        Throwable slowMotionCause = e;
        boolean moveSlowMotionCause = false;

        while (true) {
            Throwable nextCause = cause.getCause();
            if (nextCause == null) {
                return cause;
            }

            if (nextCause == slowMotionCause) {
                throw new IllegalArgumentException("Loop in causal chain detected.", nextCause);
            }

            if (moveSlowMotionCause) {
                slowMotionCause = slowMotionCause.getCause();
            }

            moveSlowMotionCause = !moveSlowMotionCause;
            cause = nextCause;
        }
    }

    /**
     * Null means no run. PREPARING, PREPARED and EXECUTING count as in progress.
     */
    public final AtomicReference<ExecutionPhase> executionState = new AtomicReference<>();
    /**
     * Items are stored here by id. itemIds holds the ids of the current batch in order, and items
     * outside it survive pruning only when they are user initiated.
     */
    public final ConcurrentHashMap<String, TransferItem> items = new ConcurrentHashMap<>();
    public final Vector<String> itemIds = new Vector<>();
    /**
     * Counters start at −1, meaning not yet known. resetUploadCounters sets them to 0 and
     * resetState puts them back to −1. The accessors here read and write them under this object's
     * lock.
     */
    public long uploadTotalFileSize = -1L;
    public long uploadCumulativeFileSize = -1L;
    public long uploadMark = -1L;
    public int uploadTotalFileCount = -1;
    public int uploadCumulativeFileCount = -1;
    public final AtomicReference<SyncResultCode> resultState = new AtomicReference<>();
    public SyncFailureCode failureCode;
    public String failureType = null;
    public String failureDetail = null;
    public String failureTrace = null;
    public DeviceProfile deviceProfile = null;
    public final String syncName;
    public final Context context;
    public final Logger log;
    public final SyncCallback callback;
    public String extraInfo;
    public final AnalyticEvent notifier;
    public final AnalyticEvent secondaryNotifier;

    /**
     * The logger is named by getSyncKey, which runs before any device profile is set, so the unit
     * id in that name is always −1.
     */
    public SyncSession(Context _context, String _name, SyncCallback _callback) {
        this.failureCode = null;
        this.notifier = new AnalyticEvent();
        this.syncName = _name;
        this.context = _context;
        this.log = DiveUtils.getRollingFileLogger(this.getSyncKey());
        this.callback = _callback;
        this.extraInfo = null;
        this.secondaryNotifier = new AnalyticEvent();
    }

    public final boolean isCancelled() {
        return this.resultState.get() == SyncResultCode.FAILED_SYNC_CANCELLED;
    }

    public boolean isExecuted() {
        return this.executionState.get() == ExecutionPhase.EXECUTED;
    }

    public final boolean isFailed() {
        SyncResultCode resultCode = this.resultState.get();
        return resultCode == SyncResultCode.FAILED_INTERNAL_EXCEPTION || resultCode == SyncResultCode.FAILED_REMOTE_DEVICE_EXCEPTION || resultCode == SyncResultCode.FAILED_SERVER_EXCEPTION || resultCode == SyncResultCode.FAILED_SYNC_CANCELLED;
    }

    public final boolean isInProgress() {
        ExecutionPhase executionPhase = this.executionState.get();
        return executionPhase == ExecutionPhase.PREPARING || executionPhase == ExecutionPhase.PREPARED || executionPhase == ExecutionPhase.EXECUTING;
    }

    public final boolean isNothingToDo() {
        return this.resultState.get() == SyncResultCode.SUCCESSFUL_NOTHING_TO_DO;
    }

    public final boolean hasExecutionState() {
        return this.executionState.get() != null;
    }

    public final boolean isSuccessful() {
        return this.resultState.get() == SyncResultCode.SUCCESSFUL;
    }

    /**
     * Synchronized so that the failure fields and the item list are updated together. Each
     * reported item is named by its fileIndex, or by its deviceMessageId when fileIndex is empty.
     * With ids [a, b, c], only b and c are reported, and the items are then pruned.
     */
    public final synchronized void finishWith(SyncResultCode resultCode, SyncFailureCode failCode, String failType, String failDetail, String failTrace) {
        this.setResultState(resultCode);
        this.failureCode = failCode;
        this.failureType = failType;
        this.failureDetail = failDetail;
        this.failureTrace = failTrace;
        ArrayList<String> items = new ArrayList<>();
        // every item but the first one is reported with the failure
        if (this.itemIds.size() > 1) {
            for (int i = 1; i < this.itemIds.size(); ++i) {
                String itemId = this.itemIds.elementAt(i);
                TransferItem item = this.items.get(itemId);
                if (item != null) {
                    items.add(hasText(item.fileIndex) ? item.fileIndex : Long.toString(item.deviceMessageId));
                }
            }
        }

        this.notifier.appendFailure(describeFailure(this.failureType, this.failureDetail), items);
        this.pruneItems();
    }

    /**
     * The failure type and trace come from the root cause, while the detail combines the
     * description with the outer exception's message. A wrapped IOException is therefore typed as
     * IOException but described with the wrapper's text. onFailed runs after the state is
     * recorded.
     */
    public final void failWithException(Exception e, String description) {
        Throwable cause = rootCause(e);
        String failureType = cause.getClass().getSimpleName();
        StringWriter w = new StringWriter();
        PrintWriter pw = new PrintWriter(w);
        cause.printStackTrace(pw);
        String trace = w.toString();
        String message = Utils2.newBuilderTwoStrings(description, ":").append(e.getMessage()).toString();
        this.finishWith(SyncResultCode.FAILED_INTERNAL_EXCEPTION, SyncFailureCode.INTERNAL_EXCEPTION, failureType, message, trace);
        this.onFailed(failureType);
    }

    /**
     * Acts only while a run is in progress. Setting EXECUTED afterwards makes isInProgress false,
     * so a second disconnect call does nothing.
     */
    public final void onRemoteDisconnect() {
        if (this.isInProgress()) {
            this.finishWith(SyncResultCode.FAILED_REMOTE_DEVICE_EXCEPTION, SyncFailureCode.REMOTE_DEVICE_EXCEPTION, "Unable to complete operation", "Remote device disconnected", null);
            this.releaseResources();
            this.setExecutionState(ExecutionPhase.EXECUTED);
        }
    }

    /**
     * Uses the same root-cause handling as failWithException, but records a server failure with
     * the caller's code and a "download:" prefix on the detail.
     */
    public final void failDownloadWithException(SyncFailureCode failCode, Exception e) {
        Throwable cause = rootCause(e);
        String failureType = cause.getClass().getSimpleName();
        StringWriter w = new StringWriter();
        PrintWriter pw = new PrintWriter(w);
        cause.printStackTrace(pw);
        String trace = w.toString();
        this.failServer(failCode, failureType, "download:" + e.getMessage(), trace);
    }

    /**
     * Records FAILED_SERVER_EXCEPTION, logs the full failure and only then calls onFailed.
     */
    public final void failServer(SyncFailureCode failCode, String failType, String failDetail, String failTrace) {
        this.finishWith(SyncResultCode.FAILED_SERVER_EXCEPTION, failCode, failType, failDetail, failTrace);
        String message = "processServerException: " + failCode + " " + failType + " " + failDetail + "\n" + failTrace;
        this.log.error(message);
        this.onFailed(failType);
    }

    public final void setExecutionState(ExecutionPhase executionState) {
        this.executionState.set(executionState);
    }

    public final void setResultState(SyncResultCode resultCode) {
        this.resultState.set(resultCode);
    }

    public final synchronized void setUploadTotalFileCount(int count) {
        this.uploadTotalFileCount = count;
    }

    /**
     * Returns everything to the no-run state: counters go to −1, and the phase, result and failure
     * fields go to null. It also drops the device profile and extraInfo but leaves the items
     * alone, which terminate clears.
     */
    public final synchronized void resetState() {
        this.setExecutionState(null);
        this.uploadTotalFileSize = -1L;
        this.uploadCumulativeFileSize = -1L;
        this.uploadMark = -1L;
        this.uploadTotalFileCount =-1;
        this.uploadCumulativeFileCount = -1;
        this.setResultState(null);
        this.failureCode = null;
        this.failureType = null;
        this.failureDetail = null;
        this.failureTrace = null;
        this.deviceProfile = null;
        this.extraInfo = null;
    }

    public final void terminate() {
        this.getSyncKey();
        this.log.debug("terminate: begin");
        synchronized (this) {
            this.resetState();
            this.itemIds.clear();
            this.items.clear();
        }

        this.log.debug("terminate: end");
    }

    @Override
    public void cancel() {
        // A cancel during a run is recorded as a failure with FAILED_SYNC_CANCELLED, and then
        // onSyncCancelled runs. Outside a run it only clears the phase, so the result state stays
        // as it was.
        if (this.isInProgress()) {
            this.log.debug("processCancellation: isSyncInProgress=true");
            this.finishWith(SyncResultCode.FAILED_SYNC_CANCELLED, SyncFailureCode.SYNC_CANCELLED, "Unable to complete operation", "Sync cancelled", null);
            this.onSyncCancelled();
        } else {
            this.setExecutionState(null);
            this.log.debug("processCancellation: isSyncInProgress=false, setCurrentState(null)");
        }

    }

    public void releaseResources() {
        SyncInitializer.getDataCallback();
    }

    public abstract void onFailed(String failureType);

    public void onSyncCancelled() {
    }

    // drops the current items and every remaining item that was not user initiated
    public final void pruneItems() {
        // Ids of the current batch are removed first. A copy of the remaining keys is then walked
        // while entries are removed from the map.
        Vector<String> itemIds = this.itemIds;
        Iterator<String> itemIterator = itemIds.iterator();

        while(itemIterator.hasNext()) {
            String itemId = itemIterator.next();
            this.items.remove(itemId);
        }

        itemIds.clear();
        HashSet<String> keys = new HashSet<>();
        if (this.items.size() > 0) {
            keys.addAll(this.items.keySet());
        }

        for (String itemId : keys) {
            TransferItem item = this.items.get(itemId);
            if (item != null && !item.userInitiated) {
                this.items.remove(itemId);
            }
        }
    }

    /**
     * Adds to the current total, which starts at −1 unless resetUploadCounters set it to 0 first;
     * 0 plus 1024 gives 1024.
     */
    public final synchronized void addTotalFileSize(long files) {
        this.uploadTotalFileSize += files;
    }

    public final synchronized long getUploadTotalFileSize() {
        return this.uploadTotalFileSize;
    }

    public final synchronized int getUploadTotalFileCount() {
        return this.uploadTotalFileCount;
    }

    public final synchronized long getUploadCumulativeFileSize() {
        return this.uploadCumulativeFileSize;
    }

    public final synchronized int getUploadCumulativeFileCount() {
        return this.uploadCumulativeFileCount;
    }

    /**
     * Unlike resetState, this sets the counters to 0 and keeps the execution phase, the device
     * profile and extraInfo.
     */
    public final synchronized void resetUploadCounters() {
        this.uploadTotalFileSize = 0L;
        this.uploadCumulativeFileSize = 0L;
        this.uploadMark = 0L;
        this.uploadTotalFileCount = 0;
        this.uploadCumulativeFileCount = 0;
        this.setResultState(null);
        this.failureCode = null;
        this.failureType = null;
        this.failureDetail = null;
        this.failureTrace = null;
    }

    /**
     * Returns null when there are no ids or when the first id has no stored item.
     */
    public final TransferItem getFirstItem() {
        if (!this.itemIds.isEmpty()) {
            String itemId = this.itemIds.firstElement();
            if (itemId != null) {
                return this.items.get(itemId);
            }
        }

        return null;
    }

    /**
     * resetState runs first and clears the old profile, so the new profile lands on a fresh state.
     */
    public void setDeviceProfile(DeviceProfile deviceProfile) {
        this.resetState();
        synchronized (this) {
            this.deviceProfile = deviceProfile;
        }
    }

    public final String getDeviceName() {
        // Without a profile, the name falls back to the unit id, which is then −1, giving "-1".
        return this.getDeviceProfile() != null ? this.getDeviceProfile().getDeviceFullName() : String.valueOf(this.getUnitId());
    }

    public final long getUnitId() {
        return this.getDeviceProfile() != null ? this.getDeviceProfile().getUnitId() : -1L;
    }

    public final String getDeviceInfo() {
        DeviceProfile deviceProfile = this.getDeviceProfile();
        return deviceProfile != null ? String.format(Locale.ENGLISH, "[device information] unit id: %1$d, product number: %2$d, software version: %3$d, device name: %4$s", deviceProfile.getUnitId(), deviceProfile.getProductNumber(), deviceProfile.getSoftwareVersion(), deviceProfile.getDeviceFullName()) : null;
    }

    public final String getMacAddress() {
        return this.getDeviceProfile() != null ? this.getDeviceProfile().getMacAddress() : null;
    }

    public final synchronized DeviceProfile getDeviceProfile() {
        return this.deviceProfile;
    }

    /**
     * The detail and type getters return a fixed placeholder instead of null, while the trace
     * getter can still return null.
     */
    public final String getFailureDetail() {
        return this.failureDetail != null ? this.failureDetail : "No failure information available";
    }

    /**
     * Traces over 3000 characters are cut to their first 2997 characters plus "...", so the result
     * is never longer than 3000. A 5000-character trace becomes exactly 3000.
     */
    public final String getFailureTrace() {
        String result;
        if (this.failureTrace == null) {
            result = null;
        } else {
            int length = this.failureTrace.length();
            if (length > 3000) {
                result = this.failureTrace.substring(0, 2997) + "...";
            } else {
                result = this.failureTrace;
            }
        }

        return result;
    }

    public final String getFailureType() {
        return this.failureType != null ? this.failureType : "No failure information available";
    }

    public final String getSyncKey() {
        return AppUtils.buildSyncTag(this.getUnitId(), this.syncName, null);
    }
}
