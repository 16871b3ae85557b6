/*
 * Maps each horse gender to a short code from 0 to 7, where UNKNOWN is 0 and INVALID is 255.
 */
package com.garmin.fit;

public enum EqnHorseGender {
   UNKNOWN((short) 0),
   FOAL((short) 1),
   COLT((short) 2),
   FILLY((short) 3),
   MARE((short) 4),
   STALLION((short) 5),
   GELDING((short) 6),
   OTHER((short) 7),
   INVALID((short) 255);

   protected short value;
   private EqnHorseGender(short value) {
      this.value = value;
   }
}
