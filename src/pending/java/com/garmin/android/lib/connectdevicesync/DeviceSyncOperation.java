/*
 * Holds the shared bookkeeping of one device sync run: an atomic state that moves through
 * PREPARING, PREPARED, EXECUTING and EXECUTED, an atomic outcome status, progress counters,
 * failure details, the device profile and the items being processed. Subclasses drive the run and
 * report problems through the failWith methods, which all go through recordFailure and then call
 * the subclass's onFailed hook. recordFailure stores the failure, appends it to the audit log with
 * the names of the session's items, and removes those items. Counters and failure fields are
 * guarded by the instance lock, while state and status are atomics read without it. reset and
 * terminate return the instance to its unset values so it can serve another run.
 */
package com.garmin.android.lib.connectdevicesync;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Throwables;
import com.wearable.lib.sync.core.PendingItem;
import com.wearable.lib.sync.core.SyncConfig;
import com.wearable.lib.sync.core.SyncOperation;
import com.wearable.lib.sync.core.SyncTags;
import com.wearable.logging.TagLogFactory;

import com.garmin.device.datatypes.DeviceProfile;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Observable;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;

public abstract class DeviceSyncOperation extends Observable implements SyncOperation {

    /**
     * A null state means the run was never started or was reset; isInProgress treats the first
     * three values as running.
     */
    public enum SyncState {
        PREPARING,
        PREPARED,
        EXECUTING,
        EXECUTED;
    }

    /**
     * Null means no outcome yet; isFailed counts all four FAILED_ values, cancellation included,
     * as failures.
     */
    public enum SyncStatus {
        SUCCESSFUL,
        SUCCESSFUL_NOTHING_TO_DO,
        FAILED_SERVER_EXCEPTION,
        FAILED_REMOTE_DEVICE_EXCEPTION,
        FAILED_INTERNAL_EXCEPTION,
        FAILED_SYNC_CANCELLED,
    }

    public enum FailureText {

        AUTO_UPLOAD_FALSE("The Auto Upload option is set to FALSE for this remote device"),
        NO_SERVER_ENDPOINTS("Unable to get the server endpoints for this remote device"),
        NO_SUPPORTED_ITEM_UPLOADABLE("No supported items by this remote device is uploadable"),
        INVALID_DOWNLOAD_BIT_MASK("Invalid download bit mask"),
        NO_DOWNLOADABLE_ITEM_FOUND("No downloadable items found for the supplied bit mask"),

        NO_FAILURE_INFO_AVAILABLE("No failure information available"),

        NO_ITEM_TO_PROCESS("No item to process"),
        REMOTE_DEVICE_NOT_AVAILABLE("Software update interrupted to have normal sync"),
        REMOTE_DEVICE_DISCONNECTED("Remote device disconnected"),
        UNABLE_TO_COMPLETE_OPERATION("Unable to complete operation"),
        /**
         * Contains a %d placeholder, so this text is meant to go through String.format with an
         * integer argument.
         */
        UNABLE_TO_COMPLETE_OPERATION_2("Unable to complete operation for device %d"),
        INVALID_USER_CREDENTIAL("Invalid user credential"),
        TIMED_OUT_WAITING_FOR_RESPONSE("Timed out waiting for response"),
        SYNC_CANCELLED("Sync cancelled"),
        ERROR_PRIOR_TO_EXECUTE("ERROR PRIOR TO EXECUTE");

        private final String value;
        FailureText (String value) {
            this.value = value;
        }

        /**
         * Returns null instead of throwing when the name matches no constant or is null, because
         * valueOf's exception is swallowed; textFor("SYNC_CANCELLED") gives "Sync cancelled",
         * while textFor("sync_cancelled") gives null since names are case-sensitive.
         */
        public static String textFor(String failureName) {
            String text = null;
            try {
                FailureText failure = FailureText.valueOf(failureName);
                text = failure.getText();
            } catch (Exception ignored) {
            }
            return text;
        }

        public String getText() {
            return value;
        }

    }

    public final String syncKey;
    /**
     * Null until a run begins; cancelOperation on an idle operation and reset put it back to null.
     */
    public final AtomicReference<SyncState> state = new AtomicReference<>();
    /**
     * Items keyed by item id; an entry outlives a session only if it is retryable, see
     * cleanupItems.
     */
    public final ConcurrentHashMap<String, PendingItem> pendingItems = new ConcurrentHashMap<>();
    /**
     * Ordered ids of the current session; the first element is the item getCurrentItem returns.
     */
    public final Vector<String> itemIds = new Vector<>();

    public SyncConfig config;

    public Context context;

    /**
     * -1 marks a counter as unset after construction or reset, whereas resetProgress sets these to
     * 0.
     */
    public long transferredBytes = -1;
    public long startTime = -1;
    public long endTime = -1;
    public int processedCount = -1;
    public int totalCount = -1;
    public final AtomicReference<SyncStatus> status = new AtomicReference<>();
    public DeviceSync.Failure failure = null;
    public String failureMessage = null;
    public String failureDetail = null;
    public String stackTrace = null;
    public DeviceProfile deviceProfile = null;
    public final AuditLog auditLog = new AuditLog();

    public final Logger logger;

    public abstract void onFailed(String failureMessage);

    public DeviceSyncOperation(@NonNull final Context context, @NonNull final String syncKey, @NonNull final SyncConfig config) {
        this.syncKey = syncKey;
        this.context = context;
        // No device profile exists yet at this point, so the logger's tag carries unit id -1.
        this.logger = TagLogFactory.create(buildLogTag());
        this.config = config;
    }

    /**
     * Adds to the current value under the lock, so concurrent transfers accumulate without losing
     * updates.
     */
    synchronized public void addTransferredBytes(long bytes) {
        this.transferredBytes += bytes;
    }

    /**
     * Zeroes the counters and clears outcome and failure fields but, unlike reset, keeps state,
     * the device profile and the items, and does not call onReset.
     */
    public final synchronized void resetProgress() {
        this.transferredBytes = 0;
        this.startTime = 0;
        this.endTime = 0;
        this.processedCount = 0;
        this.totalCount = 0;
        this.status.set(null);
        this.failure = null;
        this.failureMessage = null;
        this.failureDetail = null;
        this.stackTrace = null;
    }

    /**
     * Hook called at the end of reset while the instance lock is held; subclasses clear their own
     * per-run data here.
     */
    public void onReset() {

    }

    @CallSuper
    public void setDeviceProfile(@NonNull final DeviceProfile deviceProfile) {
        // Clears previous progress, failure and profile data first so a profile change starts a
        // fresh run; the profile is assigned only after reset returns, since reset also nulls it.
        reset();
        synchronized (this) {
            this.deviceProfile = deviceProfile;
        }
    }

    public boolean hasText(String text) {
        return !TextUtils.isEmpty(text);
    }

    public boolean isCancelled() {
        return status.get() == SyncStatus.FAILED_SYNC_CANCELLED;
    }

    public boolean isFailed() {
        SyncStatus status = this.status.get();
        // Cancellation counts as failure here, so a cancelled run is both isCancelled and
        // isFailed.
        return status == SyncStatus.FAILED_INTERNAL_EXCEPTION
               || status == SyncStatus.FAILED_REMOTE_DEVICE_EXCEPTION
               || status == SyncStatus.FAILED_SERVER_EXCEPTION
               || status == SyncStatus.FAILED_SYNC_CANCELLED;
    }

    public boolean isExecuted() {
        return state.get() == SyncState.EXECUTED;
    }

    public boolean isInProgress() {
        SyncState state = this.state.get();
        // EXECUTED is excluded, so a finished run no longer reacts to cancelOperation or
        // onRemoteDeviceDisconnected.
        return state == SyncState.PREPARING || state == SyncState.PREPARED || state == SyncState.EXECUTING;
    }

    public boolean isNothingToDo() {
        return status.get() == SyncStatus.SUCCESSFUL_NOTHING_TO_DO;
    }

    public boolean isInitialized() {
        return state.get() != null;
    }

    public boolean isExecuting() {
        SyncState state = this.state.get();
        // True once execution has begun, including after it finished.
        return state == SyncState.EXECUTING || state == SyncState.EXECUTED;
    }

    public boolean isSuccessful() {
        return status.get() == SyncStatus.SUCCESSFUL;
    }

    // overall status 0 means success, 1 means failure; a recorded failure is never overwritten
    public final void putOverallStatus(@NonNull final Bundle bundle, boolean success, @Nullable final DeviceSync.Failure failure) {
        // With the key absent the default 0 lets the first call write: success=false with a
        // failure writes 1 and the failure name, and a later success=true call then leaves both
        // untouched.
        int overallStatus = bundle.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_STATUS", 0);
        if (overallStatus != 1) {
            bundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_STATUS", success ? 0 : 1);
            if (failure != null) {
                bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_FAILURE_CODE", failure.name());
            }
        }
    }

    /**
     * A running operation is marked cancelled through recordFailure, which also drops its items,
     * before the onCancelled hook runs; an idle one only has its state cleared, so isInitialized
     * turns false. onFailed is not called on this path.
     */
    public final void cancelOperation() {
        if (isInProgress()) {
            logger.debug("processCancellation: isSyncInProgress=true");
            String message = FailureText.UNABLE_TO_COMPLETE_OPERATION.getText();
            String failureDetailMessage = FailureText.SYNC_CANCELLED.getText();
            recordFailure(SyncStatus.FAILED_SYNC_CANCELLED, DeviceSync.Failure.SYNC_CANCELLED, message, failureDetailMessage, null);
            onCancelled();
        } else {
            state.set(null);
            logger.debug("processCancellation: isSyncInProgress=false, setCurrentState(null)");
        }
    }

    public void onCancelled() {

    }

    /**
     * Runs under the instance lock, so the failure fields are written together with respect to
     * reset, resetProgress and the other synchronized writers.
     */
    public final synchronized void recordFailure(@NonNull final SyncStatus status, @NonNull final DeviceSync.Failure failure, @NonNull final String failureMessage, @NonNull final String failureDetail, @Nullable final String stackTrace) {

        this.status.set(status);
        this.failure = failure;
        this.failureMessage = failureMessage;
        this.failureDetail = failureDetail;
        this.stackTrace = stackTrace;

        // Add information about the uploaded files.
        ArrayList<String> list = new ArrayList<>();
        // Only ids after the first are listed: with ids [a, b, c] the audit entry names b and c,
        // each by file name or, when that is empty, by numeric id.
        if (itemIds.size() > 1) {

            for (int i = 1; i < itemIds.size(); i++) {
                String itemId = itemIds.elementAt(i);
                PendingItem pendingItem = pendingItems.get(itemId);
                if (pendingItem != null) {
                    // use the file name if available, or the ID if not
                    list.add(!TextUtils.isEmpty(pendingItem.fileName) ?
                            pendingItem.fileName :
                            Long.toString(pendingItem.id));
                }
            }
        }
        String fullFailureMessage = buildFailureText(failureMessage, failureDetail);
        // The item list has to be gathered before the cleanup below, which empties itemIds and
        // removes these items from pendingItems.
        auditLog.appendFailure(fullFailureMessage, list);

        // Clean up.
        cleanupItems();
    }

    /**
     * Reports the root cause's simple class name and stack trace, but the outer throwable's
     * message in the detail; for a RuntimeException with message m wrapping an IOException, the
     * message is IOException and the detail is the given text, a colon and m.
     */
    public void failWithException(@NonNull final Throwable throwable, @NonNull final String failureDetailMessage) {

        // ignore any throwable wrapper - get underlying cause
        Throwable cause = Throwables.getRootCause(throwable);

        String message = cause.getClass().getSimpleName();

        StringWriter errors = new StringWriter();
        cause.printStackTrace(new PrintWriter(errors));
        String stackTraceString = errors.toString();

        String failureDetail = failureDetailMessage + ":" + throwable.getMessage();

        recordFailure(SyncStatus.FAILED_INTERNAL_EXCEPTION, DeviceSync.Failure.INTERNAL_EXCEPTION, message, failureDetail, stackTraceString);
        // The hook receives only the class name, not the detail text.
        onFailed(message);
    }

    public void onDisconnected() {

    }

    /**
     * Sets EXECUTED after the hook so isInProgress turns false and a repeated disconnect notice
     * does nothing; when not in progress the call is ignored entirely.
     */
    public final void onRemoteDeviceDisconnected() {
        if (isInProgress()) {
            String message = FailureText.UNABLE_TO_COMPLETE_OPERATION.getText();
            String failureDetailMessage = FailureText.REMOTE_DEVICE_DISCONNECTED.getText();
            recordFailure(SyncStatus.FAILED_REMOTE_DEVICE_EXCEPTION, DeviceSync.Failure.REMOTE_DEVICE_EXCEPTION, message, failureDetailMessage, null);
            onDisconnected();
            state.set(SyncState.EXECUTED);
        }
    }

    public final void failWithRemoteDevice(@NonNull final String failureMessage, @NonNull final String failureDetail, @Nullable final String stackTrace) {
        recordFailure(SyncStatus.FAILED_REMOTE_DEVICE_EXCEPTION, DeviceSync.Failure.REMOTE_DEVICE_EXCEPTION, failureMessage, failureDetail, stackTrace);
        onFailed(failureMessage);
    }

    /**
     * Unlike the remote-device path the caller chooses the failure code, and the failure is logged
     * at error level before onFailed.
     */
    public void failWithServerError(@NonNull final DeviceSync.Failure code, @NonNull final String failureMessage, @NonNull final String detailMessage, @Nullable final String stackTrace) {
        recordFailure(SyncStatus.FAILED_SERVER_EXCEPTION, code, failureMessage, detailMessage, stackTrace);
        logger.error("processServerException: " + code + " " + failureMessage + " " + detailMessage + "\n" + stackTrace);
        onFailed(failureMessage);
    }

    /**
     * Same root-cause handling as failWithException, but the result goes through
     * failWithServerError with the caller's code.
     */
    public void failWithServerException(@NonNull DeviceSync.Failure code, @NonNull String detailMessage, @NonNull Throwable throwable) {

        // ignore any throwable wrapper - get underlying cause
        Throwable cause = Throwables.getRootCause(throwable);

        String message = cause.getClass().getSimpleName();

        StringWriter errors = new StringWriter();
        cause.printStackTrace(new PrintWriter(errors));
        String requestExceptionStack = errors.toString();

        String status = detailMessage + ":" + throwable.getMessage();

        failWithServerError(code, message, status, requestExceptionStack);
    }

    public synchronized void setStartTime(long timeMillis) {
        this.startTime = timeMillis;
    }

    public synchronized void setProcessedCount(int count) {
        this.processedCount = count;
    }

    /**
     * Returns every per-run field to its constructed value, -1 for counters and null for state,
     * outcome and profile, then calls onReset under the same lock; items and ids are kept here and
     * cleared only by terminate.
     */
    public final synchronized void reset() {

        // This is used to clear out the current state of all the mutable data items of this instance so they can be reused. After calling terminate() this instance will behave as though it was just created.
        this.state.set(null);
        this.transferredBytes = -1;
        this.startTime = -1;
        this.endTime = -1;
        this.processedCount = -1;
        this.totalCount = -1;
        this.status.set(null);
        this.failure = null;
        this.failureMessage = null;
        this.failureDetail = null;
        this.stackTrace = null;
        this.deviceProfile = null;
        onReset();
    }

    @CallSuper
    public void terminate() {
        buildLogTag();
        logger.debug("terminate: begin");
        // Holds the lock across reset and both clears so synchronized methods never see a
        // half-cleared instance.
        synchronized (this) {
            reset();
            itemIds.clear();
            pendingItems.clear();
        }
        logger.debug("terminate: end");
    }

    // Removes the items of this sync session and every other pending item that cannot be retried.
    public final void cleanupItems() {

        // For ids [a] and pending items a, b (retryable) and c (not retryable), only b remains
        // afterwards.
        for (final String itemId : itemIds) {
            pendingItems.remove(itemId);
        }
        itemIds.clear();

        // Keys are copied into a separate set so the removals below do not run while iterating the
        // live key view.
        HashSet<String> keys = new HashSet<>();
        if (pendingItems.size() > 0) {
            keys.addAll(pendingItems.keySet());
        }

        for (final String key : keys) {

            final PendingItem pendingItem = pendingItems.get(key);
            if (pendingItem != null) {

                if (!pendingItem.retryable) { // no cleanup pending items that can be retried
                    pendingItems.remove(key);
                }
            }
        }
    }

    @NonNull
    public final String buildFailureText(final String failureMessage, final String failureDetail) {
        if (failureMessage != null) {
            return failureDetail != null
                    ? failureMessage + ": " + failureDetail
                    : failureMessage;
        } else if (failureDetail != null) {
            return failureDetail;
        } else {
            return FailureText.NO_FAILURE_INFO_AVAILABLE.getText();
        }
    }

    synchronized public long getEndTime() {
        return endTime;
    }

    synchronized public int getTotalCount() {
        return totalCount;
    }

    synchronized public long getStartTime() {
        return startTime;
    }

    public SyncState getState() {
        return state.get();
    }

    /**
     * Returns null when there are no ids or the first id has no pending entry.
     */
    public PendingItem getCurrentItem() {
        PendingItem pendingItem = null;
        if (!itemIds.isEmpty()) {

            String currentTransactionId = itemIds.firstElement();
            if (currentTransactionId != null) {

                pendingItem = pendingItems.get(currentTransactionId);
            }
        }
        return pendingItem;
    }

    public final String getDeviceName() {
        // Falls back to the unit id as text, which is "-1" when no profile is set.
        return getDeviceProfile() != null ? getDeviceProfile().getDeviceFullName() : String.valueOf(getUnitId2());
    }

    public final long getUnitId2() {
        return getDeviceProfile() != null ? getDeviceProfile().getUnitId() : -1;
    }

    public final String getDeviceInfo() {
        DeviceProfile deviceProfile = getDeviceProfile();
        // Locale.ENGLISH keeps the digits in ASCII whatever the device locale; without a profile
        // the result is null rather than placeholder text.
        return deviceProfile != null ? String.format(Locale.ENGLISH, "[device information] unit id: %1$d, product number: %2$d, software version: %3$d, device name: %4$s", deviceProfile.getUnitId(), deviceProfile.getProductNumber(), deviceProfile.getSoftwareVersion(), deviceProfile.getDeviceFullName()) : null;
    }

    public final String getMacAddress2() {
        return getDeviceProfile() != null ? getDeviceProfile().getMacAddress() : null;
    }

    public final synchronized DeviceProfile getDeviceProfile() {
        return deviceProfile;
    }

    @NonNull
    public String getFailureDetail() {
        String failureDetail = this.failureDetail;
        // Substitutes the no-information text so callers never get null.
        return failureDetail == null ? FailureText.NO_FAILURE_INFO_AVAILABLE.getText() : failureDetail;
    }

    @Nullable
    public String getStackTrace() {
        if (stackTrace == null) {
            return null;
        }

        // Caps the text at 3000 characters: a 5000-character trace returns its first 2997
        // characters plus "...", exactly 3000 in total; shorter traces are returned unchanged.
        int maxLength = 3000;
        if (stackTrace.length() > maxLength) {
            return stackTrace.substring(0, maxLength - 3) + "...";
        }

        return stackTrace;
    }

    @NonNull
    public final String getFailureMessage() {
        String failureMessage = this.failureMessage;
        return failureMessage == null ? FailureText.NO_FAILURE_INFO_AVAILABLE.getText() : failureMessage;
    }

    public final String buildLogTag() {
        // The unit id is read at call time, so the tag reflects the current profile, or -1 without
        // one.
        return SyncTags.buildTag("SYNC#", syncKey, null, getUnitId2());
    }

    synchronized public int getProcessedCount() {
        return processedCount;
    }

    public synchronized long getTransferredBytes() {
        return transferredBytes;
    }
}
