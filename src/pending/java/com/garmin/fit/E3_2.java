package com.garmin.fit;

/**
 * Definition for the "hill_score" message, number 402. Every field in the static block uses scale
 * 1.0 and offset 0.0.
 */
public final class E3_2 extends F4_2 {

   public static final com.garmin.fit.F4_2 e = new com.garmin.fit.F4_2("hill_score", 402);

   public E3_2(final com.garmin.fit.F4_2 mesg) {
      super(mesg);
   }
   // The int argument is not used.
   public E3_2(final com.garmin.fit.F4_2 mesg, final int i) {
      super(mesg);
   }

   static {
      // Unlike the timestamp in fbt_lha_osw_data, this one has an empty units string.
      com.garmin.fit.E3_2.e.e(new com.garmin.fit.I2_2("timestamp", 253, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.DATE_TIME));
      com.garmin.fit.E3_2.e.e(new com.garmin.fit.I2_2("overall_score", 0, 2, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.UINT8));
      com.garmin.fit.E3_2.e.e(new com.garmin.fit.I2_2("strength_score", 1, 2, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.UINT8));
      com.garmin.fit.E3_2.e.e(new com.garmin.fit.I2_2("endurance_score", 2, 2, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.UINT8));
      // Trend, classification and feedback_phrase take enum profile types. The three scores above
      // are plain UINT8.
      com.garmin.fit.E3_2.e.e(new com.garmin.fit.I2_2("trend", 3, 0, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.HILL_SCORE_TREND));
      com.garmin.fit.E3_2.e.e(new com.garmin.fit.I2_2("classification", 4, 0, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.HILL_SCORE_CLASSIFICATION));
      com.garmin.fit.E3_2.e.e(new com.garmin.fit.I2_2("feedback_phrase", 5, 0, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.HILL_SCORE_FEEDBACK));
      com.garmin.fit.E3_2.e.e(new com.garmin.fit.I2_2("checksum", 252, 2, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.CHECKSUM));
      com.garmin.fit.E3_2.e.e(new com.garmin.fit.I2_2("pad", 251, 13, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.BYTE));
   }
}
