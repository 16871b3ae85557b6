/*
 * Only four codes are named (0, 100, 254 and 255), so codes 1 to 99 and 101 to 253 have no
 * constant.
 */
package com.garmin.fit;

public enum ExdBrightnessType {
   MINIMUM((short) 0),
   MAXIMUM((short) 100),
   AUTO((short) 254),
   INVALID((short) 255);

   protected short value;
   private ExdBrightnessType(short value) {
      this.value = value;
   }
}
