package com.garmin.fit;

public final class X4_2 extends F4_2 {


   /**
    * 143 is the FIT global message number paired with "multisport". Changing it would attach the
    * field list below to a different message.
    */
   public static final F4_2 e = new F4_2("multisport", 143);

   // The second argument is not used.
   public X4_2(final F4_2 mesg, final int num){
      super(mesg);
   }


   public X4_2(final F4_2 mesg){
      super(mesg);
   }


   static{


      // Base type 7 is the FIT string type, so the name is read as null-terminated text rather
      // than a fixed-width value.
      e.e(new I2_2("name", 0, 7, 1.0, 0, "", false, Profile.Type.STRING ));
      e.e(new I2_2("transitions_enabled", 1, 0, 1.0, 0, "", false, Profile.Type.BOOL ));
      e.e(new I2_2("leg_count", 2, 2, 1.0, 0, "", false, Profile.Type.UINT8 ));
      e.e(new I2_2("auto_pause_enabled", 3, 0, 1.0, 0, "", false, Profile.Type.BOOL ));
      e.e(new I2_2("alerts_enabled", 4, 0, 1.0, 0, "", false, Profile.Type.BOOL ));
      e.e(new I2_2("auto_lap_enabled", 5, 0, 1.0, 0, "", false, Profile.Type.BOOL ));
      e.e(new I2_2("extended_timeout_enabled", 6, 0, 1.0, 0, "", false, Profile.Type.BOOL ));
      e.e(new I2_2("auto_scroll_enabled", 7, 0, 1.0, 0, "", false, Profile.Type.BOOL ));
      e.e(new I2_2("repeat_enabled", 8, 0, 1.0, 0, "", false, Profile.Type.BOOL ));
      e.e(new I2_2("auto_lock_enabled", 9, 0, 1.0, 0, "", false, Profile.Type.BOOL ));
      e.e(new I2_2("auto_sport_change_enabled", 10, 0, 1.0, 0, "", false, Profile.Type.BOOL ));
      e.e(new I2_2("sub_sport", 11, 0, 1.0, 0, "", false, Profile.Type.SUB_SPORT ));
      e.e(new I2_2("sport_change_trigger", 12, 0, 1.0, 0, "", false, Profile.Type.SPORT_CHANGE_TRIGGER ));
      // Field numbers 252 and 251 lie outside 0-12, the range the settings use, so they cannot
      // collide with them.
      e.e(new I2_2("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM ));
      e.e(new I2_2("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE ));


   }

}
