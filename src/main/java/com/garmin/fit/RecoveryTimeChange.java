/*
 * Enumerates reasons a recovery time changed, each paired with the short code stored in FIT data;
 * codes run 0 through 27 without gaps and 255 stands for INVALID.
 */
package com.garmin.fit;

public enum RecoveryTimeChange {
   NONE((short)0),
   REACHED_ZERO((short)1),
   NEW_EXERCISE((short)2),
   VERY_POOR_SLEEP((short)3),
   POOR_SLEEP((short)4),
   POOR_SLEEP_RT_LOW((short)5),
   POOR_SLEEP_NO_RT((short)6),
   EXCELLENT_SLEEP((short)7),
   GOOD_SLEEP((short)8),
   NO_CHANGE_SLEEP((short)9),
   VERY_HIGH_ACTIVITY_NO_RT((short)10),
   HIGH_ACTIVITY_NO_RT((short)11),
   VERY_HIGH_ACTIVITY((short)12),
   HIGH_ACTIVITY((short)13),
   HIGH_STRESS_NO_RT((short)14),
   VERY_HIGH_STRESS((short)15),
   HIGH_STRESS((short)16),
   VERY_HIGH_RELAXATION((short)17),
   HIGH_RELAXATION((short)18),
   VERY_HIGH_ACTIVITY_HIGH_RELAXATION((short)19),
   VERY_HIGH_ACTIVITY_HIGH_STRESS((short)20),
   VERY_HIGH_STRESS_HIGH_ACTIVITY((short)21),
   HIGH_ACTIVITY_HIGH_STRESS((short)22),
   HIGH_STRESS_HIGH_ACTIVITY((short)23),
   VERY_HIGH_RELAXATION_HIGH_ACTIVITY((short)24),
   HIGH_RELAXATION_HIGH_ACTIVITY((short)25),
   HIGH_ACTIVITY_HIGH_RELAXATION((short)26),
   NAP((short)27),
   INVALID((short)255);

   /**
    * value holds the stored code; it equals ordinal() only for the entries before INVALID, so look
    * entries up by value rather than by position.
    */
   protected short value;

   private RecoveryTimeChange(short value) {
      this.value = value;
   }
}
