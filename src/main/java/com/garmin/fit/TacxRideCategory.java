/*
 * Maps three ride categories to short codes 0 to 2, with INVALID at 255.
 */
package com.garmin.fit;

public enum TacxRideCategory {
   WORKOUT((short) 0),
   INSTANT_POWER((short) 1),
   INSTANT_SLOPE((short) 2),
   INVALID((short) 255);

   protected short value;

   private TacxRideCategory(final short value) {
      this.value = value;
   }

}
