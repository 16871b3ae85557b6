/*
 * Codes vet gate states 0 to 3, with NONE as 0; INVALID holds 255, outside that range.
 */
package com.garmin.fit;

public enum EqnVetGateStatusType {
   NONE((short) 0),
   RUNNING((short) 1),
   PASSED((short) 2),
   FAILED((short) 3),
   INVALID((short) 255);

   protected short value;
   private EqnVetGateStatusType(short value) {
      this.value = value;
   }
}
