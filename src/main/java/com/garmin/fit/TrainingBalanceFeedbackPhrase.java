/*
 * Maps fourteen training balance phrases to codes 0 to 13, with NO_RESULT at 0 and INVALID at 255.
 */
package com.garmin.fit;

public enum TrainingBalanceFeedbackPhrase {
   NO_RESULT((short) 0),
   BELOW_TARGETS((short) 1),
   AEROBIC_LOW_SHORTAGE((short) 2),
   AEROBIC_HIGH_SHORTAGE((short) 3),
   ANAEROBIC_SHORTAGE((short) 4),
   BALANCED((short) 5),
   AEROBIC_LOW_FOCUS((short) 6),
   AEROBIC_HIGH_FOCUS((short) 7),
   ANAEROBIC_FOCUS((short) 8),
   ABOVE_TARGETS((short) 9),
   /**
    * ON_TARGET and the three overage phrases come after ABOVE_TARGETS, at 10 to 13, rather than
    * next to the shortage and focus phrases.
    */
   ON_TARGET((short) 10),
   LOW_AEROBIC_OVERAGE((short) 11),
   HIGH_AEROBIC_OVERAGE((short) 12),
   ANAEROBIC_OVERAGE((short) 13),
   INVALID((short) 255);

   protected short value;

   private TrainingBalanceFeedbackPhrase(final short value) {
      this.value = value;
   }

}
