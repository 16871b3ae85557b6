/*
 * Maps each bat material to a short code from 0 to 3, with INVALID at 255.
 */
package com.garmin.fit;

public enum BatMaterial {
   ALUMINUM((short)0),
   WOOD((short)1),
   COMPOSITE((short)2),
   ALLOY((short)3),
   INVALID((short)255);

   protected short value;

   BatMaterial(short value) {
      this.value = value;
   }
}
