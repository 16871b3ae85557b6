/*
 * Codes operational modes 0 and 1, with UNKNOWN at 2 rather than 0 and INVALID at 255.
 */
package com.garmin.fit;

public enum ExdOperationalModeType {
   ALWAYS_ON((short) 0),
   ON_DEMAND((short) 1),
   UNKNOWN((short) 2),
   INVALID((short) 255);

   protected short value;
   private ExdOperationalModeType(short value) {
      this.value = value;
   }
}
