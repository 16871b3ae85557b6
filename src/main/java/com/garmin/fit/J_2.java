/*
 * Defines the avtn_settings message, number 240, holding one unit choice per quantity: a boolean
 * switch at field 0, then distance, speed, elevation, runway length and visibility as
 * DISPLAY_MEASURE, and vertical speed, altimeter and wind speed with their own unit types.
 */
package com.garmin.fit;

public final class J_2 extends Mesg {

   public static final Mesg e = new Mesg("avtn_settings", 240);

   static {
      // Fields
      e.addField(new Field("avtn_units_enabled", 0, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      // Fields 1 to 8 store unit selections unscaled, so the raw value is the chosen unit code
      // itself.
      e.addField(new Field("avtn_dist_setting", 1, 0, 1.0, 0.0, "", false, Profile.Type.DISPLAY_MEASURE));
      e.addField(new Field("avtn_speed_setting", 2, 0, 1.0, 0.0, "", false, Profile.Type.DISPLAY_MEASURE));
      e.addField(new Field("avtn_elev_setting", 3, 0, 1.0, 0.0, "", false, Profile.Type.DISPLAY_MEASURE));
      e.addField(new Field("avtn_vspeed_setting", 4, 0, 1.0, 0.0, "", false, Profile.Type.AVTN_VERT_SPEED_UNITS));
      e.addField(new Field("avtn_altimeter_setting", 5, 0, 1.0, 0.0, "", false, Profile.Type.AVTN_PRESSURE_UNITS));
      e.addField(new Field("avtn_runway_length_setting", 6, 0, 1.0, 0.0, "", false, Profile.Type.DISPLAY_MEASURE));
      e.addField(new Field("avtn_visibility_setting", 7, 0, 1.0, 0.0, "", false, Profile.Type.DISPLAY_MEASURE));
      e.addField(new Field("avtn_wind_speed_setting", 8, 0, 1.0, 0.0, "", false, Profile.Type.AVTN_WIND_UNITS));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public J_2(Mesg mesg) {
      super(mesg);
   }

   /**
    * The int argument is never read.
    */
   public J_2(Mesg mesg, int ignored) {
      super(mesg);
   }
}
