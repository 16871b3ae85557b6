/*
 * Maps right and left to codes 0 and 1, and INVALID to 255.
 */
package com.garmin.fit;

public enum Handedness {
   RIGHT((short) 0),
   LEFT((short) 1),
   INVALID((short) 255);

   protected short value;

   Handedness(final short value) {
      this.value = value;
   }

}
