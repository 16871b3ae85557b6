/*
 * Maps BEGINNER, INTERMEDIATE and ADVANCED to codes 0 to 2; INVALID is 255.
 */
package com.garmin.fit;

public enum TrainingPlanDifficulty {
   BEGINNER((short) 0),
   INTERMEDIATE((short) 1),
   ADVANCED((short) 2),
   INVALID((short) 255);

   protected short value;

   private TrainingPlanDifficulty(final short value) {
      this.value = value;
   }

}
