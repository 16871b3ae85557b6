/*
 * Declares on/off switches and state queries for weather conditions and, separately, for weather
 * alerts.
 */
package com.garmin.device.datatypes.capabilities;

public interface WeatherCapability {
    void enableWeatherConditions();

    void disableWeatherConditions();

    boolean isWeatherConditionsEnabled();

    void enableWeatherAlerts();

    void disableWeatherAlerts();

    boolean isWeatherAlertsEnabled();
}
