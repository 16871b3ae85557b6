package devicesync;

/**
 * Device sync broadcasts and the intent actions that signal them.
 */
public enum DeviceSyncEvent {
    // Start and finish of a device sync.
    SYNC_ACTIVE(new String[]{
            "com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_STARTED",
            "com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_FINISHED"
    }),

    // Transfer progress of the current device sync.
    OVERALL_PROGRESS(new String[]{
            "com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_TRANSFER_PROGRESS"
    }),

    // Failed app installations.
    CIQ_INSTALL_ERRORS(new String[] {
            "com.garmin.android.lib.connectdevicesync.action.ACTION_APP_INSTALLATION_FAILED"
    }),

    /**
     * The order within the arrays is not consistent: here the finish action comes first, while
     * SYNC_ACTIVE lists start first.
     */
    FILE_UPLOAD_COMPLETION(new String[]{
            "com.garmin.android.lib.connectdevicesync.ACTION_FILE_PROCESSING_FINISHED",
            "com.garmin.android.lib.connectdevicesync.ACTION_FILE_PROCESSING_STARTED"
    }),

    /**
     * Same finished/started pair as above, but for message processing.
     */
    FILE_DOWNLOAD_COMPLETION(new String[]{
            "com.garmin.android.lib.connectdevicesync.ACTION_MESSAGE_PROCESSING_FINISHED",
            "com.garmin.android.lib.connectdevicesync.ACTION_MESSAGE_PROCESSING_STARTED"
    }),

    /**
     * Single action, sent when a sync request is refused.
     */
    SYNC_DENIED(new String[]{
            "com.garmin.android.lib.connectdevicesync.ACTION_SYNC_REQUEST_DENIED"
    });

    /**
     * The array is shared by every user of the constant, and writing into it changes the constant
     * everywhere.
     */
    public final String[] actionNames;

    DeviceSyncEvent(String[] actionNames) {
        this.actionNames = actionNames;
    }
}
