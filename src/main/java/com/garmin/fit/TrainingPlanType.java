/*
 * Maps four plan types, RUNNING through SWIMMING, to codes 0 to 3; INVALID is 255.
 */
package com.garmin.fit;

public enum TrainingPlanType {
   RUNNING((short) 0),
   CYCLING((short) 1),
   TRIATHLON((short) 2),
   SWIMMING((short) 3),
   INVALID((short) 255);

   protected short value;

   private TrainingPlanType(final short value) {
      this.value = value;
   }

}
