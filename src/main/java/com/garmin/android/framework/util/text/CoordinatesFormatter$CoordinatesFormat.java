package com.garmin.android.framework.util.text;

/**
 * Enumeration of formats for geophysical coordinate strings.
 */
public enum CoordinatesFormatter$CoordinatesFormat {
  
  /** Latitude/Longitude String in amDEG:amMIN:amSEC format. */
  DEGREES_WITH_SECONDS,
  
  /** Latitude/Longitude String in amDEG:amMIN.mmm format. */
  DEGREES_WITH_MINUTES,
  
  /** Latitude/Longitude String in amDEG.DDDDD format. */
  DEGREES_ONLY,

}
