package com.garmin.device.realtime;

/**
 * The different types of real-time data that can be provided by devices.
 */
@SuppressWarnings("JavaDoc")
public enum RealTimeDataType
{
  STEPS,
  HEART_RATE_VARIABILITY,
  CALORIES,
  ASCENT,
  INTENSITY_MINUTES,
  HEART_RATE,
  STRESS,
  ACCELEROMETER,
  SPO2,
  RESPIRATION,
  BODY_BATTERY
}
