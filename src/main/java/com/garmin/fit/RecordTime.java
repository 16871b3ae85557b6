/*
 * Recording trigger options keyed by short code, with INVALID at 255.
 */
package com.garmin.fit;

public enum RecordTime {
   SMART((short)0),
   TIME((short)1),
   DISTANCE((short)2),
   EVENT((short)3),
   INVALID((short)255);

   protected short value;

   private RecordTime(short value) {
      this.value = value;
   }
}
