/*
 * Maps each race prediction feedback phrase to a short code; codes run from 0 to 29 in declaration
 * order with no gaps, and INVALID is 255.
 */
package com.garmin.fit;

public enum EventRacePredictionsFeedbackPhrase {
   /**
    * Suffixes _0, _1 and _2 keep phrases that share a base name apart as separate constants with
    * separate codes; for example, IMPROVE_LONG_TERM_LOAD_0 is 0 and IMPROVE_LONG_TERM_LOAD_1 is 8.
    */
   IMPROVE_LONG_TERM_LOAD_0((short) 0),
   IMPROVE_LOAD_FOCUS((short) 1),
   IMPROVE_LONG_TERM_MILEAGE_0((short) 2),
   IMPROVE_LONG_RUNS((short) 3),
   IMPROVE_HILL_TRAINING((short) 4),
   IMPROVE_SHORT_TERM_LOAD((short) 5),
   IMPROVE_SHORT_TERM_MILEAGE((short) 6),
   TRAINING_ON_TRACK_0((short) 7),
   IMPROVE_LONG_TERM_LOAD_1((short) 8),
   IMPROVE_LONG_TERM_MILEAGE_1((short) 9),
   IMPROVE_ALTITUDE_ACCLIMATION_1((short) 10),
   IMPROVE_HEAT_ACCLIMATION((short) 11),
   TAPERING_DECREASE_VOLUME((short) 12),
   /**
    * There is no IMPROVE_ALTITUDE_ACCLIMATION_0; this suffixed pair starts at _1.
    */
   IMPROVE_ALTITUDE_ACCLIMATION_2((short) 13),
   IMPROVE_VO2MAX((short) 14),
   TAPERING_TOO_MUCH((short) 15),
   ALMOST_RACE_DAY((short) 16),
   IMPROVED_ALTITUDE_TRAINING((short) 17),
   IMPROVED_HILL_TRAINING((short) 18),
   IMPROVED_LOAD_BALANCE((short) 19),
   IMPROVED_SHORT_TERM_LOAD((short) 20),
   IMPROVED_LONG_TERM_LOAD((short) 21),
   IMPROVED_SHORT_TERM_MILEAGE((short) 22),
   IMPROVED_LONG_TERM_MILEAGE((short) 23),
   IMPROVED_VO2MAX((short) 24),
   IMPROVED_LONG_RUNS((short) 25),
   IMPROVED_HEAT_TRAINING((short) 26),
   TRAINING_ON_TRACK_1((short) 27),
   IMPROVED_NEW_RUNNING_RECORD((short) 28),
   RACE_DAY((short) 29),
   INVALID((short) 255);

   protected short value;
   private EventRacePredictionsFeedbackPhrase(short value) {
      this.value = value;
   }
}
