/*
 * Delta targets, each mapped to a short code 0 to 3, with INVALID at 255.
 */
package com.garmin.fit;

public enum DeltaTarget {
   HEART_RATE((short)0),
   SPEED((short)1),
   CADENCE((short)2),
   POWER((short)3),
   INVALID((short)255);

   protected short value;

   private DeltaTarget(short value) {
      this.value = value;
   }
}
