/*
 * Rider posture codes; the declared order differs from the numeric order, so ordinal() and value
 * agree only for SEATED.
 */
package com.garmin.fit;

public enum RiderPosition {
   SEATED((short)0),
   UNCERTAIN_SEATED((short)64),
   UNCERTAIN_STANDING((short)192),
   STANDING((short)128),
   INVALID((short)255);

   protected short value;

   private RiderPosition(short value) {
      this.value = value;
   }
}
