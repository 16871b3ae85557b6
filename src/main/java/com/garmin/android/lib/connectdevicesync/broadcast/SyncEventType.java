package com.garmin.android.lib.connectdevicesync.broadcast;

/**
 * This class represents all of the sync events that are broadcasted by ConnectDeviceSync
 *
 */
public enum SyncEventType {
    /**
     * These broadcast actions signify if a device is currently syncing.
     */
    SYNC_ACTIVE(new String[] {
            "com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_STARTED",
            "com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_FINISHED"
    }),

    /**
     * This broadcast action signifies an overall file transfer progress for a sync operation
     */
    OVERALL_PROGRESS(new String[] {
            "com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_TRANSFER_PROGRESS"
    }),

    /**
     * This broadcast action signifies that errors have occurred during the install of a Connect IQ App
     */
    CIQ_INSTALL_ERRORS(new String[] {
            "com.garmin.android.lib.connectdevicesync.action.ACTION_APP_INSTALLATION_FAILED"
    }),

    /**
     * This broadcast action signifies that file uploading processing has started/finished.
     */
    FILE_UPLOAD_COMPLETION(new String[] {
            "com.garmin.android.lib.connectdevicesync.ACTION_FILE_PROCESSING_FINISHED",
            "com.garmin.android.lib.connectdevicesync.ACTION_FILE_PROCESSING_STARTED"
    }),

    /**
     * These broadcast action signifies that file downloading processing has started/finished
     */
    FILE_DOWNLOAD_COMPLETION(new String[] {
            "com.garmin.android.lib.connectdevicesync.ACTION_MESSAGE_PROCESSING_FINISHED",
            "com.garmin.android.lib.connectdevicesync.ACTION_MESSAGE_PROCESSING_STARTED"
    }),

    /**
     * These broadcast action signifies that synchronization isn't allowed
     */
    SYNC_DENIED(new String[] {
            "com.garmin.android.lib.connectdevicesync.ACTION_SYNC_REQUEST_DENIED"
    });


    /**
     * The broadcast actions associated with this sync event type
     */
    private final String[] mBroadcastActions;


    /**
     * Constructor
     *
     * @param aBroadcastActions The broadcast actions associated with this sync event
     */
    SyncEventType(String[] aBroadcastActions) {
        // The array is stored as passed and not copied. In the two-action constants the order
        // differs: SYNC_ACTIVE lists started then finished, while the file constants list finished
        // then started. Match on the action, never on its index.
        mBroadcastActions = aBroadcastActions;
    }


    /**
     * Gets the broadcast actions associated with this sync event
     *
     * @return The broadcast actions
     */
    public String[] getBroadcastActions() {
        // Every call returns the same array, so a write by one caller is seen by all later
        // callers. Treat it as read-only.
        return mBroadcastActions;
    }

}
