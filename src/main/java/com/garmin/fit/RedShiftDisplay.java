/*
 * Red shift display modes keyed by short code, with INVALID at 255.
 */
package com.garmin.fit;

public enum RedShiftDisplay {
   OFF((short)0),
   ON((short)1),
   AFTER_SUNSET((short)2),
   INVALID((short)255);

   protected short value;

   private RedShiftDisplay(short value) {
      this.value = value;
   }
}
