package com.garmin.device.realtime;

/**
 * The possible sources for real-time heart rate data.
 */
public enum RealTimeHeartRateSource
{
  /** The source of real-time heart rate is unknown. */
  NO_SOURCE,

  /** The real-time heart rate data is received from a strap-type heart rate monitor. */
  HR_STRAP,

  /** The real-time heart rate is being collected from an on-board heart rate sensor, but a lock has not yet been
   * established. */
  OHR_NO_LOCK,

  /** A lock has been acquired with an on-board sensor.  The provided heart rate is based on the on-board sensor's
   * data. */
  OHR_LOCKED,
}
