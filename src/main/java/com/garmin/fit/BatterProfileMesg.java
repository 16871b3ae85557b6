/*
 * Describes the batter_profile message, number 235, as one shared Mesg held in the static field e.
 * Class loading first creates e and then runs the static block, which adds 36 Field entries to it
 * in the order written. Each entry gives a name, a field number, a type code, a scale, an offset,
 * a unit, a boolean that is false throughout, and a Profile.Type. The two constructors only hand
 * an existing Mesg to the Mesg constructor and never touch e.
 */
package com.garmin.fit;

public final class BatterProfileMesg extends Mesg {
   /**
    * This must stay above the static block: static initializers run in textual order, so the block
    * would otherwise see e as null.
    */
   public static final Mesg e = new Mesg("batter_profile", 235);
   
   /**
    * Passes mesg straight to the Mesg constructor and adds no state of its own.
    */
   public BatterProfileMesg(final Mesg mesg) {
      super(mesg);
   }
   
   // The int argument is not used.
   public BatterProfileMesg(final Mesg mesg, final int ignored) {
      super(mesg);
   }
   
   static {
      BatterProfileMesg.e.addField(new Field("index", 0, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      BatterProfileMesg.e.addField(new Field("friendly_name", 1, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      BatterProfileMesg.e.addField(new Field("height", 2, 136, 1.0, 0.0, "m", false, Profile.Type.FLOAT32));
      BatterProfileMesg.e.addField(new Field("weight", 3, 136, 1.0, 0.0, "kg", false, Profile.Type.FLOAT32));
      // An offset of -1900 with scale 1 means a stored 95 reads as 95 - (-1900) = 1995, so the
      // year fits in a UINT8.
      BatterProfileMesg.e.addField(new Field("birth_year", 4, 2, 1.0, -1900.0, "", false, Profile.Type.UINT8));
      BatterProfileMesg.e.addField(new Field("gender", 5, 0, 1.0, 0.0, "", false, Profile.Type.GENDER));
      BatterProfileMesg.e.addField(new Field("coaching", 6, 0, 1.0, 0.0, "", false, Profile.Type.COACHING));
      BatterProfileMesg.e.addField(new Field("skill_level", 7, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      BatterProfileMesg.e.addField(new Field("handedness", 8, 0, 1.0, 0.0, "", false, Profile.Type.HANDEDNESS));
      BatterProfileMesg.e.addField(new Field("last_bat_index", 9, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      BatterProfileMesg.e.addField(new Field("bat_sport", 10, 0, 1.0, 0.0, "", false, Profile.Type.SPORT));
      BatterProfileMesg.e.addField(new Field("feet_position", 11, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      BatterProfileMesg.e.addField(new Field("bat_position", 12, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      BatterProfileMesg.e.addField(new Field("swing_count", 13, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      // Scale 10 gives tenths of a kph: a stored 1234 reads as 123.4 kph, and the UINT16 limit of
      // 65535 caps it at 6553.5 kph; field 15 uses the same scale.
      BatterProfileMesg.e.addField(new Field("highest_bat_speed", 14, 132, 10.0, 0.0, "kph", false, Profile.Type.UINT16));
      BatterProfileMesg.e.addField(new Field("highest_hand_speed", 15, 132, 10.0, 0.0, "kph", false, Profile.Type.UINT16));
      BatterProfileMesg.e.addField(new Field("lowest_time_to_impact", 16, 132, 1.0, 0.0, "ms", false, Profile.Type.UINT16));
      BatterProfileMesg.e.addField(new Field("highest_swings_per_session", 17, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      BatterProfileMesg.e.addField(new Field("avatar", 18, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      BatterProfileMesg.e.addField(new Field("goals", 19, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      BatterProfileMesg.e.addField(new Field("badges", 20, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      BatterProfileMesg.e.addField(new Field("status", 21, 132, 1.0, 0.0, "", false, Profile.Type.RECORD_SYNC_STATUS));
      BatterProfileMesg.e.addField(new Field("last_mod_time", 22, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      BatterProfileMesg.e.addField(new Field("curr_batting_mode", 23, 0, 1.0, 0.0, "", false, Profile.Type.BATTING_MODE));
      BatterProfileMesg.e.addField(new Field("shirt_color", 24, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      BatterProfileMesg.e.addField(new Field("skin_color", 25, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      BatterProfileMesg.e.addField(new Field("shoe_color", 26, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      BatterProfileMesg.e.addField(new Field("pant_color", 27, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      BatterProfileMesg.e.addField(new Field("helmet_color", 28, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      BatterProfileMesg.e.addField(new Field("jersey_name", 29, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      BatterProfileMesg.e.addField(new Field("jersey_number", 30, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      BatterProfileMesg.e.addField(new Field("picture_type", 31, 0, 1.0, 0.0, "", false, Profile.Type.BATTER_PICTURE_TYPE));
      BatterProfileMesg.e.addField(new Field("picture_number", 32, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      BatterProfileMesg.e.addField(new Field("detection_sensitivity", 33, 0, 1.0, 0.0, "", false, Profile.Type.SWING_DETECT_SENSITIVITY));
      // Field numbers jump from 33 to 252 and 251, and pad is added after checksum, so the list is
      // in add order, not number order.
      BatterProfileMesg.e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      BatterProfileMesg.e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }
}
