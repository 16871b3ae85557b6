/*
 * Three vet gate request codes, 0 to 2, plus INVALID at 255.
 */
package com.garmin.fit;

public enum EqnVetGateRequestType {
   NONE((short) 0),
   START((short) 1),
   CANCEL((short) 2),
   INVALID((short) 255);

   protected short value;
   private EqnVetGateRequestType(short value) {
      this.value = value;
   }
}
