/*
 * Weather layer kinds with FIT byte codes 0 to 3 held in value; INVALID uses 255.
 */
package com.garmin.fit;

public enum WeatherLayerType {
    PRECIPITATION((short) 0),
    CLOUD_COVERAGE((short) 1),
    TEMPERATURE((short) 2),
    WIND((short) 3),
    INVALID((short) 255);

   protected short value;

   WeatherLayerType(short value) {
      this.value = value;
   }

}
