/*
 * Two solution types coded 0 and 1, plus INVALID coded 255.
 */
package com.garmin.fit;

public enum DgnssSolutionType {
   CHIPSET_SOLUTION((short)0),
   DGNSS_SINGLE_POINT_KALMAN_FILTER_SMOOTHED((short)1),
   INVALID((short)255);

   protected short value;

   private DgnssSolutionType(short value) {
      this.value = value;
   }
}
