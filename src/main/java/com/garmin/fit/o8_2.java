/*
 * Declares the layout of message 232, "training_history_results", filled once on a static Mesg at
 * class load, with a subclass for viewing a generic Mesg as this message. Every field is unscaled,
 * so enums and counts read as stored. sport and sub_sport name the activity, several enum fields
 * report status, trends and feedback phrases, and four 16-bit values hold the weekly load sum and
 * the load tunnel bounds.
 */
package com.garmin.fit;

public final class o8_2 extends Mesg {

   public static final Mesg e = new Mesg("training_history_results", 232);


   static {
      e.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      e.addField(new Field("sport", 0, 0, 1.0D, 0.0D, "", false, Profile.Type.SPORT));
      e.addField(new Field("sub_sport", 1, 0, 1.0D, 0.0D, "", false, Profile.Type.SUB_SPORT));
      e.addField(new Field("training_status", 2, 0, 1.0D, 0.0D, "", false, Profile.Type.TRAINING_HISTORY_TRAINING_STATUS));
      e.addField(new Field("fitness_level_trend", 3, 0, 1.0D, 0.0D, "", false, Profile.Type.TRAINING_HISTORY_VO2MAX_TREND));
      e.addField(new Field("load_level_trend", 4, 0, 1.0D, 0.0D, "", false, Profile.Type.TRAINING_HISTORY_TRAINING_LOAD_TREND));
      e.addField(new Field("weekly_training_load_sum", 5, 132, 1.0D, 0.0D, "", false, Profile.Type.UINT16));
      e.addField(new Field("load_tunnel_min", 6, 132, 1.0D, 0.0D, "", false, Profile.Type.UINT16));
      e.addField(new Field("load_tunnel_max", 7, 132, 1.0D, 0.0D, "", false, Profile.Type.UINT16));
      e.addField(new Field("load_tunnel_overreaching", 8, 132, 1.0D, 0.0D, "", false, Profile.Type.UINT16));
      e.addField(new Field("fitness_trend_sport", 9, 0, 1.0D, 0.0D, "", false, Profile.Type.TRAINING_HISTORY_VO2MAX_TREND_SPORT));
      e.addField(new Field("training_status_feedback_phrase", 10, 0, 1.0D, 0.0D, "", false, Profile.Type.TRAINING_STATUS_FEEDBACK_PHRASE));
      e.addField(new Field("training_status_2_feedback_phrase", 11, 0, 1.0D, 0.0D, "", false, Profile.Type.TRAINING_STATUS_2_FEEDBACK_PHRASE));
      // checksum (252) and pad (251) close the field list, as in the other message layouts here,
      // and both use scale 1.
      e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public o8_2(Mesg mesg) {
      super(mesg);
   }

   public o8_2(Mesg mesg, int i) {
      super(mesg);
   }
}
