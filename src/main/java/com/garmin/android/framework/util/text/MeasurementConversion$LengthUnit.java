package com.garmin.android.framework.util.text;

/**
 * Enumeration of length formats.
 */
public enum MeasurementConversion$LengthUnit {
  /** Formats the number in imperial units of feet or miles. */
  STATUTE,
  
  /** Formats the number in metric units of meters or kilometers. */
  METRIC;
}
