/*
 * Gives each dive readiness feedback phrase a short code from 0 to 61 in declaration order, with
 * INVALID at 255. Phrases are grouped by rating (GOOD, MODERATE, LOW, POOR), then by whether they
 * name ONE or TWO factors. Dive-limit and surface-interval warnings follow the rating groups.
 */
package com.garmin.fit;

public enum LhaDiveReadinessFeedbackPhrase {
   /**
    * Codes 0 and 1 cover missing data and come before every rating group.
    */
   NO_DATA((short)0),
   NO_SLEEP_DATA((short)1),
   /**
    * The GOOD group spans codes 2 to 6 and ends with its generic phrase.
    */
   GOOD_100((short)2),
   GOOD_TRAINING_STATUS_STRAINED((short)3),
   GOOD_TRAINING_STATUS_OVERREACHING((short)4),
   GOOD_SLEEP_HISTORY((short)5),
   GOOD_GENERIC((short)6),
   /**
    * The MODERATE group spans codes 7 to 24: single factors take 7 to 13, pairs take 14 to 23, and
    * the generic phrase is 24.
    */
   MODERATE_ONE_SLEEP_SCORE((short)7),
   MODERATE_ONE_RECOVERY_TIME((short)8),
   MODERATE_ONE_JET_LAG((short)9),
   MODERATE_ONE_BODY_BATTERY_MORNING((short)10),
   MODERATE_ONE_BODY_BATTERY_DAY((short)11),
   MODERATE_ONE_BODY_BATTERY_EVENING((short)12),
   MODERATE_ONE_BODY_BATTERY_PAST_SLEEP_TIME((short)13),
   MODERATE_TWO_SLEEP_BODY_BATTERY((short)14),
   MODERATE_TWO_SLEEP_RECOVERY_TIME((short)15),
   MODERATE_TWO_SLEEP_JET_LAG((short)16),
   MODERATE_TWO_SLEEP_SLEEP_HISTORY((short)17),
   MODERATE_TWO_BODY_BATTERY_RECOVERY_TIME((short)18),
   MODERATE_TWO_BODY_BATTERY_JET_LAG((short)19),
   MODERATE_TWO_BODY_BATTERY_SLEEP_HISTORY((short)20),
   MODERATE_TWO_RECOVERY_TIME_JET_LAG((short)21),
   MODERATE_TWO_RECOVERY_TIME_SLEEP_HISTORY((short)22),
   MODERATE_TWO_JET_LAG_SLEEP_HISTORY((short)23),
   MODERATE_GENERIC((short)24),
   /**
    * The LOW group spans codes 25 to 38. It has fewer pairs than MODERATE and none that include
    * sleep history.
    */
   LOW_ONE_SLEEP_SCORE((short)25),
   LOW_ONE_RECOVERY_TIME((short)26),
   LOW_ONE_JET_LAG((short)27),
   LOW_ONE_BODY_BATTERY_MORNING((short)28),
   LOW_ONE_BODY_BATTERY_DAY((short)29),
   LOW_ONE_BODY_BATTERY_EVENING((short)30),
   LOW_ONE_BODY_BATTERY_PAST_SLEEP_TIME((short)31),
   LOW_TWO_SLEEP_BODY_BATTERY((short)32),
   LOW_TWO_SLEEP_RECOVERY_TIME((short)33),
   LOW_TWO_SLEEP_JET_LAG((short)34),
   LOW_TWO_BODY_BATTERY_RECOVERY_TIME((short)35),
   LOW_TWO_BODY_BATTERY_JET_LAG((short)36),
   LOW_TWO_RECOVERY_TIME_JET_LAG((short)37),
   LOW_GENERIC((short)38),
   /**
    * The POOR group spans codes 39 to 49. It has a single body battery code in place of the
    * per-time-of-day variants.
    */
   POOR_ONE_SLEEP_SCORE((short)39),
   POOR_ONE_RECOVERY_TIME((short)40),
   POOR_ONE_JET_LAG((short)41),
   POOR_ONE_BODY_BATTERY((short)42),
   POOR_TWO_SLEEP_BODY_BATTERY((short)43),
   POOR_TWO_SLEEP_RECOVERY_TIME((short)44),
   POOR_TWO_SLEEP_JET_LAG((short)45),
   POOR_TWO_BODY_BATTERY_RECOVERY_TIME((short)46),
   POOR_TWO_BODY_BATTERY_JET_LAG((short)47),
   POOR_TWO_RECOVERY_TIME_JET_LAG((short)48),
   POOR_GENERIC((short)49),
   /**
    * Codes 50 to 61 are warnings tied to no rating group.
    */
   INCREASED_DCS_RISK_RECOVERY_TIME((short)50),
   INCREASED_DCS_RISK_VERY_RECENT_EXERCISE((short)51),
   INCREASED_DCS_RISK_RECENT_INTENSE_EXERCISE((short)52),
   VIOLATED_DECO_CEILING((short)53),
   MISSED_DECO_STOP((short)54),
   CNS_OVER_LIMIT((short)55),
   OTU_OVER_LIMIT((short)56),
   CNS_NEAR_LIMIT((short)57),
   OTU_NEAR_LIMIT((short)58),
   CNS_ELEVATED((short)59),
   SURFACE_INTERVAL_10MIN((short)60),
   SURFACE_INTERVAL_1HR((short)61),
   INVALID((short)255);

   protected short value;

   private LhaDiveReadinessFeedbackPhrase(short value) {
      this.value = value;
   }
}
