/*
 * Codes bike data as speed (0) or cadence (1), with INVALID at 255.
 */
package com.garmin.fit;

public enum BikeDataType {
   SPEED((short)0),
   CADENCE((short)1),
   INVALID((short)255);

   protected short value;

   BikeDataType(short value) {
      this.value = value;
   }
}
