/*
 * Maps OFF, ON and DONT_CHANGE to codes 0 to 2; INVALID is 255.
 */
package com.garmin.fit;

public enum TouchLock {
   OFF((short) 0),
   ON((short) 1),
   DONT_CHANGE((short) 2),
   INVALID((short) 255);

   protected short value;

   private TouchLock(final short value) {
      this.value = value;
   }

}
