package com.garmin.android.jaldaren;

/**
 * An enum describing the possible status codes for {@link com.garmin.android.jaldaren.IQOpenApplicationListener}.
 * 
 */
public enum JaldaRen$IQOpenApplicationStatus
{
    /**
     * A prompt to open the application was shown on the device.
     */
    PROMPT_SHOWN_ON_DEVICE,

    /**
     * No prompt to open the application was shown on the device.
     */
    PROMPT_NOT_SHOWN_ON_DEVICE,

    /**
     * Command failed because the {@link com.garmin.android.jaldaren.IQApp} is not installed on the device.
     */
    APP_IS_NOT_INSTALLED,

    /**
     * The {@link com.garmin.android.jaldaren.IQApp} is already running.
     */
    APP_IS_ALREADY_RUNNING,

    /**
     * An unknown error occurred.
     */
    UNKNOWN_FAILURE
}
