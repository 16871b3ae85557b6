/*
 * Defines the shot_info template, message number 194, for a golf shot. It records the player and
 * hole, the start and stop positions, the club, the confidence, heart rate, tempo and elevation.
 * It also records a club recommendation with four dispersion corners. Field numbers run 0 to 26 in
 * add order, followed by the checksum and pad entries. Enum-like fields take their meaning from
 * their Profile.Type rather than from a scale.
 */
package com.garmin.fit;

public final class Q6_2 extends Mesg {

   public Q6_2(Mesg mesg) {
      super(mesg);
   }

   public Q6_2(Mesg mesg, int i) {
      super(mesg);
   }

   public static final Mesg e;

   static {
      e = new Mesg("shot_info", 194);
      e.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "s", false, Profile.Type.DATE_TIME));
      e.addField(new Field("player_index", 0, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      e.addField(new Field("hole_number", 1, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      // The positions are SINT32 semicircles with scale 1, so the raw integer is kept as is and
      // any conversion to degrees happens outside this definition.
      e.addField(new Field("start_location_lat", 2, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      e.addField(new Field("start_location_long", 3, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      e.addField(new Field("stop_location_lat", 4, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      e.addField(new Field("stop_location_long", 5, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      // The club identifier is stored as two separate UINT32 fields, upper and lower. The
      // definition itself does not join them.
      e.addField(new Field("club_id_upper", 6, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      e.addField(new Field("club_id_lower", 7, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      // These fields use the GOLF_* profile types and BOOL, so their raw codes are looked up in
      // those types rather than scaled.
      e.addField(new Field("confidence_level", 8, 0, 1.0D, 0.0D, "", false, Profile.Type.GOLF_SHOT_CONFIDENCE_LEVEL));
      e.addField(new Field("auto_shot_type", 9, 0, 1.0D, 0.0D, "", false, Profile.Type.GOLF_AUTO_SHOT_TYPE));
      e.addField(new Field("club_sensor", 10, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      e.addField(new Field("heart_rate", 11, 2, 1.0D, 0.0D, "bpm", false, Profile.Type.UINT8));
      // With scale 100, raw 250 reads 2.5.
      e.addField(new Field("swing_tempo", 12, 132, 100.0D, 0.0D, "", false, Profile.Type.UINT16));
      // Uses the same encoding as altitude, raw / 5 − 500, so raw 2600 reads 20 m.
      e.addField(new Field("start_elevation", 13, 134, 5.0D, 500.0D, "m", false, Profile.Type.UINT32));
      e.addField(new Field("vc_recommended_club_id_upper", 14, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      e.addField(new Field("vc_recommended_club_id_lower", 15, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      // With scale 100, raw 312 reads 3.12 strokes.
      e.addField(new Field("vc_avg_strokes", 16, 132, 100.0D, 0.0D, "", false, Profile.Type.UINT16));
      // Four corner pairs follow (nwc, nec, sec, swc), each stored as a lat/long pair of SINT32
      // semicircles with consecutive field numbers 17 to 24.
      e.addField(new Field("vc_dispersion_nwc_lat", 17, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      e.addField(new Field("vc_dispersion_nwc_long", 18, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      e.addField(new Field("vc_dispersion_nec_lat", 19, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      e.addField(new Field("vc_dispersion_nec_long", 20, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      e.addField(new Field("vc_dispersion_sec_lat", 21, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      e.addField(new Field("vc_dispersion_sec_long", 22, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      e.addField(new Field("vc_dispersion_swc_lat", 23, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      e.addField(new Field("vc_dispersion_swc_long", 24, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      e.addField(new Field("vc_shot_type", 25, 0, 1.0D, 0.0D, "", false, Profile.Type.GOLF_SHOT_TYPE));
      e.addField(new Field("shot_source", 26, 0, 1.0D, 0.0D, "", false, Profile.Type.GOLF_SHOT_SOURCE_TYPE));
      e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }
}
