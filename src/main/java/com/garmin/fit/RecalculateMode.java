/*
 * Names recalculation choices by their stored short codes; 255 marks INVALID.
 */
package com.garmin.fit;

public enum RecalculateMode {
   ALWAYS((short)0),
   NEVER((short)1),
   PROMPT((short)2),
   INVALID((short)255);

   protected short value;

   private RecalculateMode(short value) {
      this.value = value;
   }
}
