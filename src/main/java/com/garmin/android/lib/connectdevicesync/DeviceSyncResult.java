/*
 * Parcelable result of one device sync, extending DeviceIdentity with success, finish time,
 * failure code and an execution warning. Setters fill it in, writeToParcel flattens the identity
 * and result fields in a fixed order, and CREATOR hands reading back to the shared DtoCreator.
 */
package com.garmin.android.lib.connectdevicesync;

import app.dive.permissions.DtoCreator;

import app.sync.DeviceIdentity;
import app.sync.SyncFailureCode;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceSyncResult extends DeviceIdentity
        implements Parcelable {

    public static final Parcelable.Creator<DeviceSyncResult > CREATOR = (Parcelable.Creator) new DtoCreator(14);

    //Member variables..
    private boolean successful;
    private long    finishTime;

    private SyncFailureCode overallFailureCode;
    private String   executionWarning;
    private String syncfailureResponseName;

    public DeviceSyncResult() {
        this.successful   = false;
        // Starts at -1 until a finish time is set, with success starting false.
        this.finishTime   = -1L;

        this.overallFailureCode = null;
        this.executionWarning   = null;

        this.syncfailureResponseName = "";
    }

    public boolean isSuccessful()
    {
        return successful;
    }

    public void setSuccessful(boolean successful)
    {
        this.successful = successful;
    }

    public long getFinishTime()
    {
        return finishTime;
    }

    public void setFinishTime(long finishTime)
    {
        this.finishTime = finishTime;
    }

    public SyncFailureCode getOverallFailureCode() {
        return overallFailureCode;
    }

    public void setOverallFailureCode(SyncFailureCode overallFailureCode) {
        this.overallFailureCode = overallFailureCode;
    }

    /**
     * Maps a SyncFailureCode constant name to its value; a null or unknown name makes valueOf
     * throw, so the code is cleared to null rather than left at its old value.
     */
    public void setOverallFailureCode(String overallFailureCodeStr) {
        try
        {
            overallFailureCode = SyncFailureCode.valueOf(overallFailureCodeStr);
        }
        catch(Exception e)
        {
            overallFailureCode = null;
        }
    }

    public String getExecutionWarning() {
        return executionWarning;
    }

    public void setExecutionWarning(final String executionWarning) {
        this.executionWarning = executionWarning;
    }

    /**
     * Reads the numeric code of the stored failure code, so the code must be non-null;
     * writeToParcel checks this before calling.
     */
    public int getFailureCode() {
        return overallFailureCode.code;
    }

    public void setFailureResponseName(String syncfailureResponseName) {
        // The response name is not stored.
    }


    /**
     * Assess if the server timeout occurred when processing the file
     */
    public boolean hasServerProcessingTimeoutOccurred () {
        // Exact, case-sensitive match of the warning against SERVER_PROCESS_TIMEOUT; a null
        // warning gives false.
        return executionWarning != null && "SERVER_PROCESS_TIMEOUT".equals (executionWarning);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // A Parcel is read back in write order, so this sequence of identity, success byte, finish
        // time, code name, warning and numeric code is the record's layout.
        dest.writeLong(this.getUnitId());
        dest.writeString(this.getDeviceFullName());

        dest.writeByte((byte) (this.isSuccessful() ? 1 : 0));
        dest.writeLong(this.getFinishTime());
        dest.writeString(this.getOverallFailureCode() != null ?
                this.getOverallFailureCode().name() : null);
        dest.writeString(this.getExecutionWarning());
        // -1 is written when no failure code is set, alongside the null name above.
        dest.writeInt(this.getOverallFailureCode() != null ?
                this.getFailureCode() : -1);
    }
}
