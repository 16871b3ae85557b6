/*
 * Maps eight training effect labels to codes 0 to 7, with UNKNOWN at 0 and INVALID at 255.
 */
package com.garmin.fit;

public enum TrainingEffectLabel {
   UNKNOWN((short) 0),
   RECOVERY((short) 1),
   AEROBIC_BASE((short) 2),
   TEMPO((short) 3),
   LACTATE_THRESHOLD((short) 4),
   VO2MAX((short) 5),
   ANAEROBIC_CAPACITY((short) 6),
   SPEED((short) 7),
   INVALID((short) 255);

   protected short value;

   private TrainingEffectLabel(final short value) {
      this.value = value;
   }

}
