package com.garmin.android.gfdi.framework;

import androidx.annotation.NonNull;

import com.garmin.android.gfdi.configuration.SupportedCapability;

import java.util.Set;

/**
 * An interface to be implemented by applications to provide host specific information to GFDI protocol's
 * handshaking process.
 */
public interface HostConfiguration {

    /**
     * @return support capabilities
     */
    @NonNull
    Set<SupportedCapability> supportedCapabilities();

    /**
     * @return host friendly name
     */
    @NonNull
    String friendlyName();

    /**
     * @return host manufacturer
     */
    @NonNull
    String manufacturer();

    /**
     * @return host model name
     */
    @NonNull
    String model();

    /**
     * @return host version
     */
    int version();

    boolean isWeatherConditionsEnabled();

    boolean isWeatherAlertsEnabled();

    boolean isLiveTrackAutoStartEnabled();

    boolean isLiveTracking();

    boolean isAutoUploadEnabled();

}
