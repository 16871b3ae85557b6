/*
 * Defines message 385 as a static template, built once at class load, with an index, a timestamp
 * and nine floating-point values. Every data field has a scale of 1, an offset of 0 and no units,
 * so stored values read as they are. Both constructors only hand an existing Mesg to the
 * superclass.
 */
package com.garmin.fit;

public final class FbtLhaWeeklyDataMesg extends Mesg {

   public static final Mesg mesg = new Mesg("fbt_lha_weekly_data", 385);

   static {
      // The index and timestamp carry field numbers 254 and 253, so their list positions 0 and 1
      // do not match their numbers.
      mesg.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
      mesg.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      mesg.addField(new Field("hr_min", 0, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      mesg.addField(new Field("hr_min_reliability", 1, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      mesg.addField(new Field("lnrmssd_average_sleep", 2, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      mesg.addField(new Field("lnrmssd_variance_sleep", 3, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      mesg.addField(new Field("result_count_sleep", 4, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      mesg.addField(new Field("hr_max_generic", 5, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      mesg.addField(new Field("hr_max_generic_reliability", 6, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      mesg.addField(new Field("hr_max_cycling", 7, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      mesg.addField(new Field("hr_max_cycling_reliability", 8, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      mesg.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      mesg.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public FbtLhaWeeklyDataMesg(final Mesg mesg) {
      super(mesg);
   }

   // The int argument is ignored.
   public FbtLhaWeeklyDataMesg(final Mesg mesg, int ignored) {
      super(mesg);
   }

}
