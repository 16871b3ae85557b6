/*
 * Defines the vector_air_settings template, message number 277, with rider and bike measurements,
 * wheel size, two sensor ids and a logging byte. There is no timestamp field.
 */
package com.garmin.fit;

public final class Q8_2 extends Mesg {

   public Q8_2(Mesg mesg) {
      super(mesg);
   }

   public Q8_2(Mesg mesg, int i) {
      super(mesg);
   }

   public static final Mesg e;

   static {
      e = new Mesg("vector_air_settings", 277);
      // With scale 100, raw 7250 reads 72.5 kg, and the same scale applies to bike_weight.
      e.addField(new Field("rider_weight", 0, 132, 100.0D, 0.0D, "kg", false, Profile.Type.UINT16));
      // With scale 10, raw 17500 reads 1750 mm.
      e.addField(new Field("rider_height", 1, 132, 10.0D, 0.0D, "mm", false, Profile.Type.UINT16));
      e.addField(new Field("bike_weight", 2, 132, 100.0D, 0.0D, "kg", false, Profile.Type.UINT16));
      e.addField(new Field("wheel_size", 3, 132, 1.0D, 0.0D, "mm", false, Profile.Type.UINT16));
      // Both ids use the UINT32Z profile type.
      e.addField(new Field("spd_ant_id", 4, 140, 1.0D, 0.0D, "", false, Profile.Type.UINT32Z));
      e.addField(new Field("power_ant_id", 5, 140, 1.0D, 0.0D, "", false, Profile.Type.UINT32Z));
      e.addField(new Field("logging", 6, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }
}
