package com.garmin.android.framework.util.text;

/**
 * Enumeration of temperature formats.
 */
public enum MeasurementConversion$TemperatureUnit {
  /** Formats the number in fahrenheit degrees. */
  FARENHEIT,
  
  /** Formats the number in celsius degrees. */
  CELSIUS;
}
