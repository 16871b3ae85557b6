/*
 * Builds five lookup tables, one per dive readiness or training status enum, each turning an enum
 * constant's ordinal into a small case number that a switch statement can use. One static
 * initializer fills all five tables, once, when the class is first initialized. Within each table
 * the numbers run from 1 upward in the order the statements are written, and every slot left
 * unassigned stays 0. Each constant is looked up in its own try block, so a constant that is
 * absent at run time costs only its own entry and the rest of the table still fills.
 */
package app.readiness;

import com.garmin.android.apps.dive.type.DiveReadinessFactorClassification;
import com.garmin.android.apps.dive.type.DiveReadinessFeedbackPhrase;
import com.garmin.android.apps.dive.type.DiveReadinessJetlagSeverity;
import com.garmin.android.apps.dive.type.DiveReadinessSleepQuality;
import com.garmin.android.apps.dive.type.TrainingHistoryTrainingStatus;

/**
 * Ordinal lookup tables used by switches over the dive readiness enums.
 */
public abstract class DiveReadinessSwitchMaps {
  /**
   * Indexed by DiveReadinessFactorClassification ordinal; holds 1 to 5 for the five constants
   * listed in the initializer and 0 for any other constant.
   */
  public static final int[] $SwitchMap$com$garmin$android$apps$dive$type$DiveReadinessFactorClassification;
  /**
   * Indexed by DiveReadinessJetlagSeverity ordinal; holds 1 to 7 for the seven listed constants
   * and 0 otherwise.
   */
  public static final int[] $SwitchMap$com$garmin$android$apps$dive$type$DiveReadinessJetlagSeverity;
  /**
   * Indexed by TrainingHistoryTrainingStatus ordinal; holds 1 to 11 for the eleven listed
   * constants and 0 otherwise.
   */
  public static final int[] $SwitchMap$com$garmin$android$apps$dive$type$TrainingHistoryTrainingStatus;
  /**
   * Indexed by DiveReadinessSleepQuality ordinal; holds 1 to 6 for the six listed constants and 0
   * otherwise.
   */
  public static final int[] $SwitchMap$com$garmin$android$apps$dive$type$DiveReadinessSleepQuality;
  /**
   * Indexed by DiveReadinessFeedbackPhrase ordinal; holds 1 to 64 for the sixty-four listed
   * constants and 0 otherwise.
   */
  public static final int[] $SwitchMap$com$garmin$android$apps$dive$type$DiveReadinessFeedbackPhrase;

  static {
    // Sizing the array by values().length gives one slot per constant the enum has at run time, so
    // indexing with any constant's ordinal stays in bounds; a constant that is not listed below
    // simply reads 0.
    int[] is = new int[DiveReadinessFactorClassification.values().length];
    // NoSuchFieldError is thrown when the enum class loaded at run time has no constant of that
    // name; catching it leaves that one slot at 0 and lets the following assignments run.
    try {
      // If NOT_AVAILABLE had ordinal 2, say, slot 2 would become 1, and a switch that reads this
      // table at index 2 would take its case 1.
      is[DiveReadinessFactorClassification.NOT_AVAILABLE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      is[DiveReadinessFactorClassification.NOT_SIGNIFICANT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      // Case numbers follow statement order, not the enum's ordinal order, so $UNKNOWN gets 3 here
      // whatever its ordinal is.
      is[DiveReadinessFactorClassification.$UNKNOWN.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      is[DiveReadinessFactorClassification.SIGNIFICANT.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      is[DiveReadinessFactorClassification.VERY_SIGNIFICANT.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    // The final field is assigned exactly once, after every entry of this table has been tried.
    $SwitchMap$com$garmin$android$apps$dive$type$DiveReadinessFactorClassification = is;
    // The jet lag severity table follows the same pattern with seven entries numbered 1 to 7.
    int[] is1 = new int[DiveReadinessJetlagSeverity.values().length];
    try {
      is1[DiveReadinessJetlagSeverity.MODERATE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      is1[DiveReadinessJetlagSeverity.NONE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      is1[DiveReadinessJetlagSeverity.SEVERE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      is1[DiveReadinessJetlagSeverity.SIGNIFICANT.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      is1[DiveReadinessJetlagSeverity.SLIGHT.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      // UNKNOWN and $UNKNOWN are separate constants and get separate numbers, 6 and 7, so a switch
      // can treat them differently.
      is1[DiveReadinessJetlagSeverity.UNKNOWN.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      is1[DiveReadinessJetlagSeverity.$UNKNOWN.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$garmin$android$apps$dive$type$DiveReadinessJetlagSeverity = is1;
    // The training status table has eleven entries. A switch that reads it at PEAKING's ordinal
    // gets 7, while a constant absent from this list reads 0 and so matches none of the numbered
    // cases.
    int[] is2 = new int[TrainingHistoryTrainingStatus.values().length];
    try {
      is2[TrainingHistoryTrainingStatus.DETRAINING.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      is2[TrainingHistoryTrainingStatus.INVALID.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      is2[TrainingHistoryTrainingStatus.$UNKNOWN.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      is2[TrainingHistoryTrainingStatus.MAINTAINING.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      is2[TrainingHistoryTrainingStatus.NO_STATUS.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      is2[TrainingHistoryTrainingStatus.OVERREACHING.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      is2[TrainingHistoryTrainingStatus.PEAKING.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      is2[TrainingHistoryTrainingStatus.PRODUCTIVE.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      is2[TrainingHistoryTrainingStatus.RECOVERY.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      is2[TrainingHistoryTrainingStatus.STRAINED.ordinal()] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      is2[TrainingHistoryTrainingStatus.UNPRODUCTIVE.ordinal()] = 11;
    } catch (NoSuchFieldError e) {}
    // Published only after all eleven training status entries have been tried.
    $SwitchMap$com$garmin$android$apps$dive$type$TrainingHistoryTrainingStatus = is2;
    // The sleep quality table has six entries, 1 to 6, with UNKNOWN and $UNKNOWN kept apart as 5
    // and 6.
    int[] is3 = new int[DiveReadinessSleepQuality.values().length];
    try {
      is3[DiveReadinessSleepQuality.EXCELLENT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      is3[DiveReadinessSleepQuality.FAIR.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      is3[DiveReadinessSleepQuality.GOOD.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      is3[DiveReadinessSleepQuality.POOR.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      is3[DiveReadinessSleepQuality.UNKNOWN.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      is3[DiveReadinessSleepQuality.$UNKNOWN.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    // Sleep quality table published; the feedback phrase table is built next.
    $SwitchMap$com$garmin$android$apps$dive$type$DiveReadinessSleepQuality = is3;
    // The feedback phrase table is the largest, with sixty-four entries. Because each lookup has
    // its own try block, a single missing phrase constant leaves only its own slot at 0, and the
    // other sixty-three are still set.
    int[] is4 = new int[DiveReadinessFeedbackPhrase.values().length];
    try {
      is4[DiveReadinessFeedbackPhrase.CNS_ELEVATED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.CNS_NEAR_LIMIT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.CNS_OVER_LIMIT.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      // GOOD_100 is matched by name like every other constant; its number 4 comes only from its
      // position in this list.
      is4[DiveReadinessFeedbackPhrase.GOOD_100.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.GOOD_GENERIC.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.GOOD_SLEEP_HISTORY.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.GOOD_TRAINING_STATUS_OVERREACHING.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.GOOD_TRAINING_STATUS_STRAINED.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.INCREASED_DCS_RISK_RECENT_INTENSE_EXERCISE.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.INCREASED_DCS_RISK_RECOVERY_TIME.ordinal()] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.INCREASED_DCS_RISK_VERY_RECENT_EXERCISE.ordinal()] = 11;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.LOW_GENERIC.ordinal()] = 12;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.LOW_ONE_BODY_BATTERY_DAY.ordinal()] = 13;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.LOW_ONE_BODY_BATTERY_EVENING.ordinal()] = 14;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.LOW_ONE_BODY_BATTERY_MORNING.ordinal()] = 15;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.LOW_ONE_BODY_BATTERY_PAST_SLEEP_TIME.ordinal()] = 16;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.LOW_ONE_JET_LAG.ordinal()] = 17;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.LOW_ONE_RECOVERY_TIME.ordinal()] = 18;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.LOW_ONE_SLEEP_SCORE.ordinal()] = 19;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.LOW_TWO_BODY_BATTERY_JET_LAG.ordinal()] = 20;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.LOW_TWO_BODY_BATTERY_RECOVERY_TIME.ordinal()] = 21;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.LOW_TWO_RECOVERY_TIME_JET_LAG.ordinal()] = 22;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.LOW_TWO_SLEEP_BODY_BATTERY.ordinal()] = 23;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.LOW_TWO_SLEEP_JET_LAG.ordinal()] = 24;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.LOW_TWO_SLEEP_RECOVERY_TIME.ordinal()] = 25;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.MISSED_DECO_STOP.ordinal()] = 26;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.MODERATE_GENERIC.ordinal()] = 27;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.MODERATE_ONE_BODY_BATTERY_DAY.ordinal()] = 28;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.MODERATE_ONE_BODY_BATTERY_EVENING.ordinal()] = 29;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.MODERATE_ONE_BODY_BATTERY_MORNING.ordinal()] = 30;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.MODERATE_ONE_BODY_BATTERY_PAST_SLEEP_TIME.ordinal()] = 31;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.MODERATE_ONE_JET_LAG.ordinal()] = 32;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.MODERATE_ONE_RECOVERY_TIME.ordinal()] = 33;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.MODERATE_ONE_SLEEP_SCORE.ordinal()] = 34;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.MODERATE_TWO_BODY_BATTERY_JET_LAG.ordinal()] = 35;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.MODERATE_TWO_BODY_BATTERY_RECOVERY_TIME.ordinal()] = 36;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.MODERATE_TWO_BODY_BATTERY_SLEEP_HISTORY.ordinal()] = 37;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.MODERATE_TWO_JET_LAG_SLEEP_HISTORY.ordinal()] = 38;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.MODERATE_TWO_RECOVERY_TIME_JET_LAG.ordinal()] = 39;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.MODERATE_TWO_RECOVERY_TIME_SLEEP_HISTORY.ordinal()] = 40;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.MODERATE_TWO_SLEEP_BODY_BATTERY.ordinal()] = 41;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.MODERATE_TWO_SLEEP_JET_LAG.ordinal()] = 42;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.MODERATE_TWO_SLEEP_RECOVERY_TIME.ordinal()] = 43;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.MODERATE_TWO_SLEEP_SLEEP_HISTORY.ordinal()] = 44;
    } catch (NoSuchFieldError e) {}
    // INVALID, NO_DATA and $UNKNOWN take 45 to 47 in the middle of the list, not at its end,
    // because the numbers depend on statement order alone.
    try {
      is4[DiveReadinessFeedbackPhrase.INVALID.ordinal()] = 45;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.NO_DATA.ordinal()] = 46;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.$UNKNOWN.ordinal()] = 47;
    } catch (NoSuchFieldError e) {}
    // Numbering continues without a gap after $UNKNOWN, so NO_SLEEP_DATA gets 48.
    try {
      is4[DiveReadinessFeedbackPhrase.NO_SLEEP_DATA.ordinal()] = 48;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.OTU_NEAR_LIMIT.ordinal()] = 49;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.OTU_OVER_LIMIT.ordinal()] = 50;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.POOR_GENERIC.ordinal()] = 51;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.POOR_ONE_BODY_BATTERY.ordinal()] = 52;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.POOR_ONE_JET_LAG.ordinal()] = 53;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.POOR_ONE_RECOVERY_TIME.ordinal()] = 54;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.POOR_ONE_SLEEP_SCORE.ordinal()] = 55;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.POOR_TWO_BODY_BATTERY_JET_LAG.ordinal()] = 56;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.POOR_TWO_BODY_BATTERY_RECOVERY_TIME.ordinal()] = 57;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.POOR_TWO_RECOVERY_TIME_JET_LAG.ordinal()] = 58;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.POOR_TWO_SLEEP_BODY_BATTERY.ordinal()] = 59;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.POOR_TWO_SLEEP_JET_LAG.ordinal()] = 60;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.POOR_TWO_SLEEP_RECOVERY_TIME.ordinal()] = 61;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.SURFACE_INTERVAL_10MIN.ordinal()] = 62;
    } catch (NoSuchFieldError e) {}
    try {
      is4[DiveReadinessFeedbackPhrase.SURFACE_INTERVAL_1HR.ordinal()] = 63;
    } catch (NoSuchFieldError e) {}
    try {
      // VIOLATED_DECO_CEILING takes the highest number, 64, which equals the count of assignments
      // made to this table.
      is4[DiveReadinessFeedbackPhrase.VIOLATED_DECO_CEILING.ordinal()] = 64;
    } catch (NoSuchFieldError e) {}
    // Once the initializer finishes, each of the five fields refers to a fully built table.
    $SwitchMap$com$garmin$android$apps$dive$type$DiveReadinessFeedbackPhrase = is4;
  }
}
