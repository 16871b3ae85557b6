/*
 * Describes message 291, "system_user_behavior", as a static Mesg template combining a timestamp,
 * system and hand-calibration event codes, state enumerations and counters. The static block fills
 * it once at class load, and the constructors hand an existing Mesg to the base class.
 */
package com.garmin.fit;

public final class W7 extends Mesg {

   public static final Mesg e = new Mesg("system_user_behavior", 291);

   static {
      e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      // system_event and hnd_cal_event use base type 140 with their own profile types. The other
      // enumerations here (popup, sport, GPS, calibration type) use base type 0.
      e.addField(new Field("system_event", 0, 140, 1.0, 0.0, "", false, Profile.Type.SYSTEM_EVENT));
      e.addField(new Field("system_popup", 1, 0, 1.0, 0.0, "", false, Profile.Type.SYSTEM_POPUP));
      // battery_percent is a plain unsigned byte at scale 1 with no units string.
      e.addField(new Field("battery_percent", 2, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("session_id", 3, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("sport", 4, 0, 1.0, 0.0, "", false, Profile.Type.SPORT));
      e.addField(new Field("sub_sport", 5, 0, 1.0, 0.0, "", false, Profile.Type.SUB_SPORT));
      e.addField(new Field("connected_gps", 6, 0, 1.0, 0.0, "", false, Profile.Type.CONNECTED_GPS));
      e.addField(new Field("hnd_cal_type", 7, 0, 1.0, 0.0, "", false, Profile.Type.HND_CAL_TYPE));
      e.addField(new Field("hnd_cal_event", 8, 140, 1.0, 0.0, "", false, Profile.Type.HND_CAL_EVENT));
      // smrt_noti_cnt is an unsigned 32-bit count at scale 1 with no units.
      e.addField(new Field("smrt_noti_cnt", 9, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public W7(Mesg mesg) {
      super(mesg);
   }

   public W7(Mesg mesg, int i) {
      super(mesg);
   }
}
