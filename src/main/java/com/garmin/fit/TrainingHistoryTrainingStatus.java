/*
 * Maps nine training statuses to codes 0 to 8, with NO_STATUS at 0; INVALID is 255.
 */
package com.garmin.fit;

public enum TrainingHistoryTrainingStatus {
   NO_STATUS((short) 0),
   DETRAINING((short) 1),
   UNPRODUCTIVE((short) 2),
   OVERREACHING((short) 3),
   MAINTAINING((short) 4),
   RECOVERY((short) 5),
   PEAKING((short) 6),
   PRODUCTIVE((short) 7),
   STRAINED((short) 8),
   INVALID((short) 255);

   protected short value;

   private TrainingHistoryTrainingStatus(final short value) {
      this.value = value;
   }

}
