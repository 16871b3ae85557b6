/*
 * Sets the connected device's clock as one step of a sync session and reports the outcome to
 * observers as an executed-action intent. execute skips the request when the device profile has
 * configuration flag 71, which its log names as current-time-request support; otherwise it passes
 * the device MAC and a delegating listener to the callback's synchronizeTime. notifyTimeExecuted
 * announces the end on the skip, on the two caught exceptions and through onFailed. populateStatus
 * later turns the recorded execution and result state into time-sync status extras. There is no
 * preparation step.
 */
package app.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.garmin.android.lib.connectdevicesync.exception.InvalidUnitIDException;
import com.garmin.android.lib.connectdevicesync.exception.RemoteGdiServiceDeadException;

import app.onboarding3.Utils2;
import app.proxy.AppUtils;
import pairing.DelegatingHandler;
import org.slf4j.Logger;
import sync.SyncInitializer;

public final class DeviceSyncTime extends SyncSession {
    public static final int DEFAULT_FLAG = 0;

    public DeviceSyncTime(Context context, SyncCallback syncCallback) {
        super(context, "DeviceSyncTime", syncCallback);
    }

    /**
     * Builds the executed intent with the device's unit ID, MAC address and full name, and moves
     * the session to EXECUTED before observers are told, so anything reading the phase on delivery
     * sees it finished.
     */
    public final void notifyTimeExecuted(String aFailureReason) {
        SyncInitializer.getDataCallback();
        Intent intent= new Intent("com.garmin.android.lib.sync.DeviceSyncTime.action.ACTION_EXECUTED");
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", this.getUnitId());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", this.getMacAddress());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", this.getDeviceName());
        // A success intent carries no failure-reason extra, so a receiver can tell the two cases
        // apart by whether the extra is present.
        if (!TextUtils.isEmpty(aFailureReason)) {
            intent.putExtra("com.garmin.android.lib.sync.DeviceSyncTime.extra.EXTRA_NAME_FAILURE_REASON", aFailureReason);
        }
        this.setExecutionState(ExecutionPhase.EXECUTED);
        String string2 = "notifyTimeExecuted";
        StringBuilder sb2 = new StringBuilder();
        sb2.append(string2);
        // The log line is just "notifyTimeExecuted" on success, with the reason appended only when
        // one was given.
        sb2.append(TextUtils.isEmpty(aFailureReason) ? "" : Utils2.appendString(":aFailureReason=", aFailureReason));
        String string = sb2.toString();
        boolean hasText = hasText(aFailureReason);
        AppUtils.logMessage(log, string, hasText);
        // The session is marked changed just before the intent goes out to its observers.
        this.setChanged();
        this.notifyObservers(intent);
    }

    @Override
    public final String getPreparedAction() {
        // prepare does nothing for a time sync, so no prepared action is named.
        return null;
    }

    @Override
    public final void populateStatus(Bundle aExtrasBundle) {
        SyncFailureCode failureCode2=null;
        boolean successful=true;
        // Status 2 means the step never got an execution state and was not cancelled, 0 means it
        // succeeded or had nothing to do, and 1 means failure.
        if (!this.hasExecutionState() && !this.isCancelled()) {
            aExtrasBundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_STATUS", 2);
        }
        else if (this.isSuccessful() || this.isNothingToDo()) {
            aExtrasBundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_STATUS", 0);
            failureCode2 = null;
        }
        else {
            successful = false;
            aExtrasBundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_STATUS", 1);
            aExtrasBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_FAILURE_TYPE", this.getFailureType());
            aExtrasBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_FAILURE_DETAIL", this.getFailureDetail());
            aExtrasBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_FAILURE_TRACE", this.getFailureTrace());
            // Only the failure branch passes a failure code to the overall status; the other
            // branches pass null.
            failureCode2 = this.failureCode;
        }
        SyncSession.putOverallStatus(aExtrasBundle, successful, failureCode2);
    }

    @Override
    public final String getExecutedAction() {
        return "com.garmin.android.lib.sync.DeviceSyncTime.action.ACTION_EXECUTED";
    }

    @Override
    public final synchronized void cancel() {
    }

    @Override
    public final void execute() {
        Logger logger2=this.log;
        // A null profile falls through to the normal request. With the flag present the step
        // records nothing-to-do and announces executed at once with no reason.
        if ((this.getDeviceProfile()!=null) && (this.getDeviceProfile().getConfigurationFlags().contains(Integer.valueOf(71)))) {
            logger2.trace("execute: Not executing as device has CURRENT_TIME_REQUEST_SUPPORT capability");
            this.setResultState(SyncResultCode.SUCCESSFUL_NOTHING_TO_DO);
            this.notifyTimeExecuted((String)null);
        }
        else {
            this.log.trace("execute: begin");
            this.setExecutionState(ExecutionPhase.EXECUTING);
            // The handler wraps this session as the receiver of the time request's outcome.
            DelegatingHandler gdiListener=new DelegatingHandler(this, 5);
            String string = this.getMacAddress();

            try {
                ((DeviceGdiProxy) this.callback).synchronizeTime(string, gdiListener);
            }
            catch (InvalidUnitIDException invalidUnitIDException) {
                this.notifyTimeExecuted(invalidUnitIDException.getMessage());
            }
            catch (RemoteGdiServiceDeadException remoteGdiServiceDeadException) {
                this.notifyTimeExecuted(remoteGdiServiceDeadException.getMessage());
            }
            this.log.trace("execute: end");
        }
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final void onFailed(String aFailureReason) {
        // Failures go through the same executed notification as success, so observers always
        // receive the executed action.
        notifyTimeExecuted(aFailureReason);
    }
}
