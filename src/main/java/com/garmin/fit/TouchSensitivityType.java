/*
 * Maps touch sensitivities to codes 0 to 3; MEDIUM is 3, after LOW, and INVALID is 255.
 */
package com.garmin.fit;

public enum TouchSensitivityType {
   AUTO((short) 0),
   HIGH((short) 1),
   LOW((short) 2),
   MEDIUM((short) 3),
   INVALID((short) 255);

   protected short value;

   private TouchSensitivityType(final short value) {
      this.value = value;
   }

}
