/*
 * Maps seventeen track colors to codes 0 to 16, from BLACK to LIGHT_BLUE; INVALID is 255.
 */
package com.garmin.fit;

public enum TrackColor {
   BLACK((short) 0),
   DARK_RED((short) 1),
   DARK_GREEN((short) 2),
   DARK_YELLOW((short) 3),
   DARK_BLUE((short) 4),
   DARK_MAGENTA((short) 5),
   DARK_CYAN((short) 6),
   LIGHT_GRAY((short) 7),
   DARK_GRAY((short) 8),
   RED((short) 9),
   GREEN((short) 10),
   YELLOW((short) 11),
   BLUE((short) 12),
   MAGENTA((short) 13),
   CYAN((short) 14),
   WHITE((short) 15),
   /**
    * LIGHT_BLUE follows WHITE at 16, so the codes are not grouped by shade.
    */
   LIGHT_BLUE((short) 16),
   INVALID((short) 255);

   protected short value;

   private TrackColor(final short value) {
      this.value = value;
   }

}
