package com.garmin.android.jaldaren;

/**
 * An enum describing the possible error status codes for {@link IQDeviceEventListener}.
 *
 */
public enum JaldaRen$IQSdkErrorStatus
{
    /**
     * GCM is not installed.
     */
    GCM_NOT_INSTALLED,

    /**
     * GCM requires upgrade.
     */
    GCM_UPGRADE_NEEDED,

    /**
     * General JaldaRen SDK error.
     */
    SERVICE_ERROR

}
