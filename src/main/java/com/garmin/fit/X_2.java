/*
 * Holds the static template for the "bike_light_profile" message, number 213, with fourteen fields
 * added once by the static block at class load. Only the template carries the field definitions.
 * The constructors just pass a given Mesg on to the base class.
 */
package com.garmin.fit;

public final class X_2 extends Mesg {


   public static final Mesg e = new Mesg("bike_light_profile", 213);

   // The second argument is not used.
   public X_2(final Mesg mesg, final int num){
      super(mesg);
   }


   public X_2(final Mesg mesg){
      super(mesg);
   }


   static{


      // The message index takes number 254, set apart from the 0 to 10 used by the light fields.
      e.addField(new Field("message_index", 254, 132, 1.0, 0, "", false, Profile.Type.MESSAGE_INDEX ));
      e.addField(new Field("enabled", 0, 0, 1.0, 0, "", false, Profile.Type.BOOL ));
      e.addField(new Field("light_ant_id", 1, 139, 1.0, 0, "", false, Profile.Type.UINT16Z ));
      e.addField(new Field("light_ant_id_trans_type", 2, 10, 1.0, 0, "", false, Profile.Type.UINT8Z ));
      e.addField(new Field("bike_light_network_config", 3, 0, 1.0, 0, "", false, Profile.Type.BIKE_LIGHT_NETWORK_CONFIG_TYPE ));
      e.addField(new Field("bike_light_type", 4, 0, 1.0, 0, "", false, Profile.Type.BIKE_LIGHT_LIGHT_TYPE ));
      e.addField(new Field("bike_light_beam", 5, 0, 1.0, 0, "", false, Profile.Type.BIKE_LIGHT_BEAM_TYPE ));
      e.addField(new Field("bike_light_mode", 6, 0, 1.0, 0, "", false, Profile.Type.BIKE_LIGHT_MODE_TYPE ));
      e.addField(new Field("bike_light_settings", 7, 139, 1.0, 0, "", false, Profile.Type.BIKE_LIGHT_SETTINGS_BITS ));
      // Beam focus and intensity are plain UINT8 with scale 1.0, so a raw 80 reads as 80 %.
      e.addField(new Field("bike_light_beam_focus", 8, 2, 1.0, 0, "%", false, Profile.Type.UINT8 ));
      e.addField(new Field("bike_light_radar_capable", 9, 0, 1.0, 0, "", false, Profile.Type.BOOL ));
      e.addField(new Field("bike_light_beam_intensity", 10, 2, 1.0, 0, "%", false, Profile.Type.UINT8 ));
      e.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM ));
      e.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE ));


   }

}
