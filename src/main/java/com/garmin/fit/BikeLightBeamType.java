/*
 * Codes a beam change as NO_CHANGE (0), OFF, LOW or HIGH (1 to 3), with INVALID at 255.
 */
package com.garmin.fit;

public enum BikeLightBeamType {
   NO_CHANGE((short)0),
   OFF((short)1),
   LOW((short)2),
   HIGH((short)3),
   INVALID((short)255);

   protected short value;

   BikeLightBeamType(short value) {
      this.value = value;
   }
}
