/*
 * Maps each bike equipment item to a code from 0 to 4, with INVALID at 255.
 */
package com.garmin.fit;

public enum BikeEquipment {
   BASELINE((short)0),
   WHEELS((short)1),
   HELMET((short)2),
   BARS((short)3),
   KIT((short)4),
   INVALID((short)255);

   protected short value;

   BikeEquipment(short value) {
      this.value = value;
   }
}
