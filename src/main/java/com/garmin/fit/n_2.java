/*
 * Defines the layout of message number 426, "adaptive_coaching_training_plan", on one static Mesg,
 * along with a subclass that lets a generic Mesg be handled as this message. The static block
 * fills that Mesg when the class is first initialized. Each Field gets a name, field number, base
 * type code, scale, offset, units, accumulate flag and profile type. Every field here has scale 1
 * and offset 0, so stored values read unchanged. The start and end dates each come as a DATE_TIME
 * and LOCAL_DATE_TIME pair.
 */
package com.garmin.fit;

public final class n_2 extends Mesg {

   /**
    * e is declared above the static block so it is assigned first; Java runs static initializers
    * in text order, so moving the block above this line would call addField on null.
    */
   public static final Mesg e = new Mesg("adaptive_coaching_training_plan", 426);


   static {
      e.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      e.addField(new Field("training_start_date", 0, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      e.addField(new Field("training_program", 1, 0, 1.0D, 0.0D, "", false, Profile.Type.ADAPTIVE_COACHING_TRAINING_PROGRAM));
      e.addField(new Field("training_mode", 2, 0, 1.0D, 0.0D, "", false, Profile.Type.ADAPTIVE_COACHING_TRAINING_MODE));
      e.addField(new Field("primary_sport", 3, 140, 1.0D, 0.0D, "", false, Profile.Type.ADAPTIVE_COACHING_SPORT_BITS));
      e.addField(new Field("user_sports", 4, 140, 1.0D, 0.0D, "", false, Profile.Type.ADAPTIVE_COACHING_SPORT_BITS));
      e.addField(new Field("start_date", 5, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      e.addField(new Field("local_start_date", 6, 134, 1.0D, 0.0D, "", false, Profile.Type.LOCAL_DATE_TIME));
      e.addField(new Field("end_date", 7, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      e.addField(new Field("local_end_date", 8, 134, 1.0D, 0.0D, "", false, Profile.Type.LOCAL_DATE_TIME));
      e.addField(new Field("has_gym_access", 9, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      e.addField(new Field("lha_training_mode", 10, 0, 1.0D, 0.0D, "", false, Profile.Type.ADAPTIVE_COACHING_LHA_TRAINING_MODE));
      e.addField(new Field("swim_ability", 11, 0, 1.0D, 0.0D, "", false, Profile.Type.ADAPTIVE_COACHING_SWIM_ABILITY));
      e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public n_2(Mesg mesg) {
      super(mesg);
   }

   public n_2(Mesg mesg, int i) {
      super(mesg);
   }
}
