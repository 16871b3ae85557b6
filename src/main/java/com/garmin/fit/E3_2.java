/*
 * Builds the "hill_score" layout, number 402, on a static Mesg template that the static block
 * fills in source order. The constructors pass a given Mesg straight to the superclass.
 */
package com.garmin.fit;

public final class E3_2 extends Mesg {

   /**
    * Must stay above the static block, which dereferences it during class initialization.
    */
   public static final com.garmin.fit.Mesg e = new com.garmin.fit.Mesg("hill_score", 402);

   public E3_2(final com.garmin.fit.Mesg mesg) {
      super(mesg);
   }
   // The int argument is not used.
   public E3_2(final com.garmin.fit.Mesg mesg, final int i) {
      super(mesg);
   }

   static {
      // This timestamp has an empty units string. Every field here uses scale 1.0 and offset 0.0,
      // so stored values are used as they are.
      com.garmin.fit.E3_2.e.addField(new com.garmin.fit.Field("timestamp", 253, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.DATE_TIME));
      com.garmin.fit.E3_2.e.addField(new com.garmin.fit.Field("overall_score", 0, 2, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT8));
      com.garmin.fit.E3_2.e.addField(new com.garmin.fit.Field("strength_score", 1, 2, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT8));
      com.garmin.fit.E3_2.e.addField(new com.garmin.fit.Field("endurance_score", 2, 2, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT8));
      // The next three fields are typed by enum profile types rather than plain integers.
      com.garmin.fit.E3_2.e.addField(new com.garmin.fit.Field("trend", 3, 0, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.HILL_SCORE_TREND));
      com.garmin.fit.E3_2.e.addField(new com.garmin.fit.Field("classification", 4, 0, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.HILL_SCORE_CLASSIFICATION));
      com.garmin.fit.E3_2.e.addField(new com.garmin.fit.Field("feedback_phrase", 5, 0, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.HILL_SCORE_FEEDBACK));
      com.garmin.fit.E3_2.e.addField(new com.garmin.fit.Field("checksum", 252, 2, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.CHECKSUM));
      com.garmin.fit.E3_2.e.addField(new com.garmin.fit.Field("pad", 251, 13, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.BYTE));
   }
}
