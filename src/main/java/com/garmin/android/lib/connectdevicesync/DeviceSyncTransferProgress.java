package com.garmin.android.lib.connectdevicesync;

import app.dive.permissions.DtoCreator;

import app.sync.DeviceIdentity;
import app.sync.ProgressVisibility;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sync progress snapshot passed between processes as a Parcelable. Size and count fields are -1
 * until reported, and the visibility is kept as a raw name.
 */
public final class DeviceSyncTransferProgress extends DeviceIdentity
        implements Parcelable {
    public static final Parcelable.Creator<DeviceSyncTransferProgress> CREATOR = (Parcelable.Creator) new DtoCreator(15);


    //Member variables
    private long uploadCumulativeFileSize;        //Uploaded file size so far
    private long uploadTotalFileSize;            //Total upload file size
    private int  uploadCumulativeFileCount;        //No. of files uploaded so far
    private int  uploadTotalFileCount;            //Total no. of files to upload

    private long downloadCumulativeFileSize;    //Downloaded file size so far
    private long downloadTotalFileSize;            //Total download file size
    private int  downloadCumulativeFileCount;    //No. of files downloaded so far
    private int  downloadTotalFileCount;        //Total no. of files to download

    private boolean processingSoftwareUpdate;    //True if the device is processing the software update

    private float totalProgressByFileSize;        //Total progress by file size

    /**
     * Name of the ProgressVisibility value, kept as a string so that names unknown to
     * ProgressVisibility are preserved when parceled.
     */
    private String  progressVisibilityEnumName = ProgressVisibility.ALWAYS_SHOW_PROGRESS.name ();         //The value of ProgressVisibility

    public DeviceSyncTransferProgress() {
        // -1 marks a size or count that has not been reported, so it must not be read as zero
        // progress or as an empty transfer.
        this.uploadCumulativeFileSize   = -1L;
        this.uploadTotalFileSize        = -1L;
        this.uploadCumulativeFileCount  = -1;
        this.uploadTotalFileCount       = -1;

        this.downloadCumulativeFileSize  = -1L;
        this.downloadTotalFileSize       = -1L;
        this.downloadCumulativeFileCount = -1;
        this.downloadTotalFileCount      = -1;

        this.processingSoftwareUpdate = false;

        this.totalProgressByFileSize = 0;
    }

    /**
     * Sets the visibility name directly, also when it names no known ProgressVisibility value.
     *
     * @param progressVisibilityEnumName could be unknown to ProgressVisibility
     */
    public static void applyProgressVisibilityName(final DeviceSyncTransferProgress progress, final String progressVisibilityEnumName) {
        // Skips the enum mapping of setProgressVisibility, so any string is stored as given, null
        // included. With null, getProgressVisibility still returns ALWAYS_SHOW_PROGRESS, while
        // alwaysShowProgress returns false.
        progress.setProgressVisibilityEnumName (progressVisibilityEnumName);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order is the wire format, and any reader must take the fields in exactly this order.
     * Appending new fields after the visibility name keeps the earlier positions unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.getUnitId());
        dest.writeString(this.getDeviceFullName());

        // Sizes are written as longs and counts as ints, in the same order for upload and
        // download; swapping a pair would shift every field after it.
        dest.writeLong(this.getUploadCumulativeFileSize());
        dest.writeLong(this.getUploadTotalFileSize());
        dest.writeInt(this.getUploadCumulativeFileCount());
        dest.writeInt(this.getUploadTotalFileCount());

        dest.writeLong(this.getDownloadCumulativeFileSize());
        dest.writeLong(this.getDownloadTotalFileSize());
        dest.writeInt(this.getDownloadCumulativeFileCount());
        dest.writeInt(this.getDownloadTotalFileCount());

        // The boolean travels as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (this.isProcessingSoftwareUpdate() ? 1 : 0));
        dest.writeFloat(this.getTotalProgressByFileSize());

        //Add progressVisibility enumValue name in the end
        dest.writeString(this.getProgressVisibilityEnumName());
    }

    /**
     * @return Accumulated upload file size so far
     */
    @Deprecated
    public long getUploadCumulativeFileSize() {
        return uploadCumulativeFileSize;
    }

    /**
     * @param uploadCumumlativeFileSize Accumulated upload file size so far
     */
    @Deprecated
    public void setUploadCumulativeFileSize(long uploadCumumlativeFileSize) {
        this.uploadCumulativeFileSize = uploadCumumlativeFileSize;
    }

    /**
     * @return Total upload file size that is expected to be transferred
     */
    @Deprecated
    public long getUploadTotalFileSize() {
        return uploadTotalFileSize;
    }

    /**
     * @param uploadTotalFileSize Total upload file size that is expected to be transferred
     */
    @Deprecated
    public void setUploadTotalFileSize(long uploadTotalFileSize) {
        this.uploadTotalFileSize = uploadTotalFileSize;
    }

    /**
     * @return Number of files that has been uploaded so far
     */
    @Deprecated
    public int getUploadCumulativeFileCount() {
        return uploadCumulativeFileCount;
    }

    /**
     * @param uploadCumumlativeFileCount Number of files that has been uploaded so far
     */
    @Deprecated
    public void setUploadCumulativeFileCount(int uploadCumumlativeFileCount) {
        this.uploadCumulativeFileCount = uploadCumumlativeFileCount;
    }

    /**
     * @return Total number of files that is expected to be uploaded
     */
    @Deprecated
    public int getUploadTotalFileCount() {
        return uploadTotalFileCount;
    }

    /**
     * @param uploadTotalFileCount Total number of files that is expected to be uploaded
     */
    @Deprecated
    public void setUploadTotalFileCount(int uploadTotalFileCount) {
        this.uploadTotalFileCount = uploadTotalFileCount;
    }

    @Deprecated
    public long getDownloadCumulativeFileSize() {
        return downloadCumulativeFileSize;
    }

    @Deprecated
    public void setDownloadCumulativeFileSize(long downloadCumulativeFileSize) {
        this.downloadCumulativeFileSize = downloadCumulativeFileSize;
    }

    @Deprecated
    public long getDownloadTotalFileSize() {
        return downloadTotalFileSize;
    }

    @Deprecated
    public void setDownloadTotalFileSize(long downloadTotalFileSize) {
        this.downloadTotalFileSize = downloadTotalFileSize;
    }

    @Deprecated
    public int getDownloadCumulativeFileCount() {
        return downloadCumulativeFileCount;
    }

    @Deprecated
    public void setDownloadCumulativeFileCount(int downloadCumulativeFileCount) {
        this.downloadCumulativeFileCount = downloadCumulativeFileCount;
    }

    @Deprecated
    public int getDownloadTotalFileCount() {
        return downloadTotalFileCount;
    }

    @Deprecated
    public void setDownloadTotalFileCount(int downloadTotalFileCount) {
        this.downloadTotalFileCount = downloadTotalFileCount;
    }

    public boolean isProcessingSoftwareUpdate() {
        return processingSoftwareUpdate;
    }

    public void setProcessingSoftwareUpdate(boolean processingSoftwareUpdate) {
        this.processingSoftwareUpdate = processingSoftwareUpdate;
    }

    public float getTotalProgressByFileSize() {
        return totalProgressByFileSize;
    }

    public void setTotalProgressByFileSize(float totalProgressByFileSize) {
        // Stored as given: this class neither derives the value from the size fields nor checks
        // its range.
        this.totalProgressByFileSize = totalProgressByFileSize;
    }

    /**
     * The visibility for the stored name, or ALWAYS_SHOW_PROGRESS if the name is unknown
     *
     * @see ProgressVisibility
     */
    public ProgressVisibility getProgressVisibility () {
        final String enumName = getProgressVisibilityEnumName ();
        ProgressVisibility visibility = ProgressVisibility.ALWAYS_SHOW_PROGRESS;
        try {
            // valueOf throws for an unknown name and for null, so both fall back to
            // ALWAYS_SHOW_PROGRESS.
            final ProgressVisibility readProgressVisibility = ProgressVisibility.valueOf (enumName);
            if (readProgressVisibility != null) {
                visibility = readProgressVisibility;
            }
        } catch (Exception e) {
            // unknown name: keep the default
        }
        return visibility;
    }

    public void setProgressVisibility (final ProgressVisibility visibility) {
        // A null visibility is stored as the ALWAYS_SHOW_PROGRESS name, so this setter never
        // stores null or an unknown name.
        final String enumName = visibility != null ? visibility.name () : ProgressVisibility.ALWAYS_SHOW_PROGRESS.name ();
        setProgressVisibilityEnumName (enumName);
    }

    /**
     * @see DeviceSyncTransferProgress#getProgressVisibility
     *
     * @return true for value of "INVISIBLE"
     */
    public boolean invisibleProgress () {
        // Compares the raw stored name rather than the mapped value. For an unknown name such as
        // "FOO", all three checks return false even though getProgressVisibility reports
        // ALWAYS_SHOW_PROGRESS.
        return "INVISIBLE".equals (getProgressVisibilityEnumName ());
    }

    /**
     * @see DeviceSyncTransferProgress#getProgressVisibility
     *
     * @return true for value of "SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND"
     */
    public boolean showProgressOnlyWhenFilesFound () {
        final String visibilityEnumName = getProgressVisibilityEnumName ();
        return ProgressVisibility.SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND.name ().equals (visibilityEnumName);
    }

    /**
     *
     * @see DeviceSyncTransferProgress#getProgressVisibility ()
     *
     * @return true for value of "ALWAYS_SHOW_PROGRESS"
     */
    public boolean alwaysShowProgress () {
        // Returns false for an unknown or null name, even though getProgressVisibility maps both
        // to ALWAYS_SHOW_PROGRESS.
        return ProgressVisibility.ALWAYS_SHOW_PROGRESS.name ().equals (getProgressVisibilityEnumName ());
    }

    /**
     * @see DeviceSyncTransferProgress#getProgressVisibility ()
     */
    private String getProgressVisibilityEnumName() {
        return progressVisibilityEnumName;
    }

    /**
     * @param progressVisibilityEnumName name of a ProgressVisibility value
     */
    private void setProgressVisibilityEnumName(String progressVisibilityEnumName) {
        this.progressVisibilityEnumName = progressVisibilityEnumName;
    }
}
