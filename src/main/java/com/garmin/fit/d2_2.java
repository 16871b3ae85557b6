/*
 * Defines the template for global message 477, eqn_riding_metrics, whose fields carry position,
 * speed, distance, altitude and pressure samples, several with fixed scales, on the shared Mesg in
 * e.
 */
package com.garmin.fit;

/**
 * Implements the eqn_riding_metrics FIT message.
 */
public final class d2_2 extends Mesg {

   public static final Mesg e = new Mesg("eqn_riding_metrics", 477);

   static {
      e.addField(new Field("timestamp", 253, 134, 1, 0, "s", false, Profile.Type.DATE_TIME));

      // Positions are signed 32-bit semicircles. By the FIT convention, degrees equal semicircles
      // times 180 divided by 2^31, so 2^30 is 90 degrees.
      e.addField(new Field("position_lat", 0, 133, 1, 0, "semicircles", false, Profile.Type.SINT32));

      e.addField(new Field("position_long", 1, 133, 1, 0, "semicircles", false, Profile.Type.SINT32));

      // Both speeds divide the raw uint16 by 1000, so raw 5250 reads as 5.25 m/s and the largest
      // value is about 65.5 m/s.
      e.addField(new Field("calc_speed", 2, 132, 1000, 0, "m/s", false, Profile.Type.UINT16));

      e.addField(new Field("app_speed", 3, 132, 1000, 0, "m/s", false, Profile.Type.UINT16));

      // The two cumulative distances divide a uint32 by 100 to give metres. delta_distance divides
      // a uint16 by 10, so raw 123 is 12.3 m.
      e.addField(new Field("calc_distance", 4, 134, 100, 0, "m", false, Profile.Type.UINT32));

      e.addField(new Field("delta_distance", 5, 132, 10, 0, "m", false, Profile.Type.UINT16));

      e.addField(new Field("gps_quality", 6, 2, 1, 0, "", false, Profile.Type.UINT8));

      e.addField(new Field("centiseconds", 7, 2, 1, 0, "s", false, Profile.Type.UINT8));

      e.addField(new Field("app_distance", 8, 134, 100, 0, "m", false, Profile.Type.UINT32));

      // altitude and barometric_pressure have scale 1 and offset 0, so their raw values are metres
      // and pascals as stored. Being unsigned 16-bit, altitude cannot hold a negative number.
      e.addField(new Field("altitude", 9, 132, 1, 0, "m", false, Profile.Type.UINT16));

      e.addField(new Field("barometric_pressure", 10, 134, 1, 0, "Pa", false, Profile.Type.UINT32));

      e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));

      e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
   }

   public d2_2(final Mesg mesg) {
      super(mesg);
   }

   public d2_2(final Mesg mesg, int ignored) {
      super(mesg);
   }


}
