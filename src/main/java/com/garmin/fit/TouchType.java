/*
 * Maps OFF, ON and MAP_ONLY to codes 0 to 2; INVALID is 255.
 */
package com.garmin.fit;

public enum TouchType {
   OFF((short) 0),
   ON((short) 1),
   MAP_ONLY((short) 2),
   INVALID((short) 255);

   protected short value;

   private TouchType(final short value) {
      this.value = value;
   }

}
