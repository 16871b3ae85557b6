package com.garmin.fit;

public final class X_2 extends F4_2 {


   public static final F4_2 e = new F4_2("bike_light_profile", 213);

   // The second argument is not used.
   public X_2(final F4_2 mesg, final int num){
      super(mesg);
   }


   public X_2(final F4_2 mesg){
      super(mesg);
   }


   static{


      e.e(new I2_2("message_index", 254, 132, 1.0, 0, "", false, Profile.Type.MESSAGE_INDEX ));
      e.e(new I2_2("enabled", 0, 0, 1.0, 0, "", false, Profile.Type.BOOL ));
      // Types 139 and 10 are the FIT z variants, where zero is the invalid value, so an ANT id of
      // 0 reads as unset.
      e.e(new I2_2("light_ant_id", 1, 139, 1.0, 0, "", false, Profile.Type.UINT16Z ));
      e.e(new I2_2("light_ant_id_trans_type", 2, 10, 1.0, 0, "", false, Profile.Type.UINT8Z ));
      e.e(new I2_2("bike_light_network_config", 3, 0, 1.0, 0, "", false, Profile.Type.BIKE_LIGHT_NETWORK_CONFIG_TYPE ));
      e.e(new I2_2("bike_light_type", 4, 0, 1.0, 0, "", false, Profile.Type.BIKE_LIGHT_LIGHT_TYPE ));
      e.e(new I2_2("bike_light_beam", 5, 0, 1.0, 0, "", false, Profile.Type.BIKE_LIGHT_BEAM_TYPE ));
      e.e(new I2_2("bike_light_mode", 6, 0, 1.0, 0, "", false, Profile.Type.BIKE_LIGHT_MODE_TYPE ));
      // These settings are a bit field carried in 16 bits, using base type 139, the zero-invalid
      // variant.
      e.e(new I2_2("bike_light_settings", 7, 139, 1.0, 0, "", false, Profile.Type.BIKE_LIGHT_SETTINGS_BITS ));
      // Percent is stored raw as uint8 at scale 1, so 0-254 is usable because 255 is the uint8
      // invalid value.
      e.e(new I2_2("bike_light_beam_focus", 8, 2, 1.0, 0, "%", false, Profile.Type.UINT8 ));
      e.e(new I2_2("bike_light_radar_capable", 9, 0, 1.0, 0, "", false, Profile.Type.BOOL ));
      e.e(new I2_2("bike_light_beam_intensity", 10, 2, 1.0, 0, "%", false, Profile.Type.UINT8 ));
      e.e(new I2_2("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM ));
      e.e(new I2_2("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE ));


   }

}
