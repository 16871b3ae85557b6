/*
 * Running tolerance feedback messages, each stored as a short code from 0 to 11 in declaration
 * order; INVALID takes 255, so code and ordinal() diverge only for that entry.
 */
package com.garmin.fit;

public enum RunningToleranceFeedback {
   ABOVE_TOLERANCE_ONE_HARD_RUN((short)0),
   ABOVE_TOLERANCE((short)1),
   ABOVE_TOLERANCE_EXTENDED((short)2),
   HIGH_LOAD((short)3),
   HIGH_LOAD_7DAYS((short)4),
   HIGH_LOAD_WAS_ABOVE_TOLERANCE((short)5),
   MEDIUM_LOAD((short)6),
   LOW_LOAD_1DAYS((short)7),
   LOW_LOAD_7DAYS((short)8),
   LOW_LOAD_14DAYS((short)9),
   LOW_LOAD_28DAYS((short)10),
   SHORT_HISTORY((short)11),
   INVALID((short)255);

   protected short value;

   private RunningToleranceFeedback(short value) {
      this.value = value;
   }
}
