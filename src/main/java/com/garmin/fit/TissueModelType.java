/*
 * Maps five tissue model types to codes 0 to 4; INVALID is 255.
 */
package com.garmin.fit;

public enum TissueModelType {
   ZHL_16C((short) 0),
   VVAL_18((short) 1),
   VVAL_79((short) 2),
   XVAL_HE_4B((short) 3),
   XVAL_HE_9_023((short) 4),
   INVALID((short) 255);

   protected short value;

   private TissueModelType(final short value) {
      this.value = value;
   }

   /**
    * Returns the stored code, for example 255 for INVALID.
    */
   public final short a() {
      return value;
   }

}
