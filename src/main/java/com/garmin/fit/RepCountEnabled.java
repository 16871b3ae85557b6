/*
 * Rep counting modes stored as short codes; 255 denotes INVALID.
 */
package com.garmin.fit;

public enum RepCountEnabled {
   OFF((short)0),
   ON((short)1),
   DURING_WORKOUTS((short)2),
   INVALID((short)255);

   protected short value;

   private RepCountEnabled(short value) {
      this.value = value;
   }
}
