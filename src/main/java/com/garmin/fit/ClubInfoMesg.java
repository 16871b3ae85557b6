/*
 * Defines the layout of message 173, club_info, as one static Mesg template that is filled in once
 * when the class loads. Each Field pairs a name with its field number, units, scale, offset and
 * profile type. The order of the addField calls fixes each field's position in the list. Both
 * constructors only pass an existing Mesg to the superclass, so an instance has no layout of its
 * own.
 */
package com.garmin.fit;

public final class ClubInfoMesg extends Mesg {

   /**
    * Final but still mutable and shared by every user: anything that adds to it changes the
    * definition for all later callers. Its fields exist only after the static block below has run.
    */
   public static final Mesg mesg = new Mesg("club_info", 173);

   static {
      // The position in the list differs from the field number: timestamp is at index 0 but is
      // numbered 253, so code that looks fields up by index depends on this order.
      mesg.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
      mesg.addField(new Field("club_id_upper", 0, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      mesg.addField(new Field("club_id_lower", 1, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      mesg.addField(new Field("club_type", 2, 0, 1.0, 0.0, "", false, Profile.Type.GOLF_CLUB));
      mesg.addField(new Field("club_nickname", 3, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      mesg.addField(new Field("shaft_flex", 4, 0, 1.0, 0.0, "", false, Profile.Type.SHAFT_FLEX));
      // With a scale of 100 the stored integer is the value times 100, so a raw -50 reads as -0.50
      // inches; the signed type lets the offset go below zero.
      mesg.addField(new Field("length_offset", 5, 131, 100.0, 0.0, "inches", false, Profile.Type.SINT16));
      mesg.addField(new Field("club_average_distance", 6, 134, 100.0, 0.0, "m", false, Profile.Type.UINT32));
      mesg.addField(new Field("club_advice_distance", 7, 134, 100.0, 0.0, "m", false, Profile.Type.UINT32));
      mesg.addField(new Field("club_loft", 8, 132, 100.0, 0.0, "degrees", false, Profile.Type.UINT16));
      mesg.addField(new Field("club_lie", 9, 132, 100.0, 0.0, "degrees", false, Profile.Type.UINT16));
      mesg.addField(new Field("club_deleted_state", 10, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      // The percentage fields use a scale of 1, so a raw 37 reads as 37 percent with no fraction.
      mesg.addField(new Field("fairway_hit_pct", 11, 2, 1.0, 0.0, "percent", false, Profile.Type.UINT8));
      mesg.addField(new Field("fairway_miss_left_pct", 12, 2, 1.0, 0.0, "percent", false, Profile.Type.UINT8));
      mesg.addField(new Field("fairway_miss_right_pct", 13, 2, 1.0, 0.0, "percent", false, Profile.Type.UINT8));
      mesg.addField(new Field("green_hit_pct", 14, 2, 1.0, 0.0, "percent", false, Profile.Type.UINT8));
      mesg.addField(new Field("green_miss_left_pct", 15, 2, 1.0, 0.0, "percent", false, Profile.Type.UINT8));
      mesg.addField(new Field("green_miss_right_pct", 16, 2, 1.0, 0.0, "percent", false, Profile.Type.UINT8));
      mesg.addField(new Field("green_miss_long_pct", 17, 2, 1.0, 0.0, "percent", false, Profile.Type.UINT8));
      mesg.addField(new Field("green_miss_short_pct", 18, 2, 1.0, 0.0, "percent", false, Profile.Type.UINT8));
      mesg.addField(new Field("club_maximum_distance", 19, 134, 100.0, 0.0, "m", false, Profile.Type.UINT32));
      // Offsets are signed, so a raw -125 reads as -1.25 m, while the paired distances are
      // unsigned and cannot go below zero.
      mesg.addField(new Field("aggressive_dispersion_offset_nec", 20, 131, 100.0, 0.0, "m", false, Profile.Type.SINT16));
      mesg.addField(new Field("aggressive_dispersion_dist_nec", 21, 134, 100.0, 0.0, "m", false, Profile.Type.UINT32));
      mesg.addField(new Field("aggressive_dispersion_offset_swc", 22, 131, 100.0, 0.0, "m", false, Profile.Type.SINT16));
      mesg.addField(new Field("aggressive_dispersion_dist_swc", 23, 134, 100.0, 0.0, "m", false, Profile.Type.UINT32));
      mesg.addField(new Field("aggressive_avg_position_offset", 24, 131, 100.0, 0.0, "m", false, Profile.Type.SINT16));
      mesg.addField(new Field("aggressive_avg_position_dist", 25, 134, 100.0, 0.0, "m", false, Profile.Type.UINT32));
      mesg.addField(new Field("moderate_dispersion_offset_nec", 26, 131, 100.0, 0.0, "m", false, Profile.Type.SINT16));
      mesg.addField(new Field("moderate_dispersion_dist_nec", 27, 134, 100.0, 0.0, "m", false, Profile.Type.UINT32));
      mesg.addField(new Field("moderate_dispersion_offset_swc", 28, 131, 100.0, 0.0, "m", false, Profile.Type.SINT16));
      mesg.addField(new Field("moderate_dispersion_dist_swc", 29, 134, 100.0, 0.0, "m", false, Profile.Type.UINT32));
      mesg.addField(new Field("moderate_avg_position_offset", 30, 131, 100.0, 0.0, "m", false, Profile.Type.SINT16));
      mesg.addField(new Field("moderate_avg_position_dist", 31, 134, 100.0, 0.0, "m", false, Profile.Type.UINT32));
      mesg.addField(new Field("conservative_dispersion_offset_nec", 32, 131, 100.0, 0.0, "m", false, Profile.Type.SINT16));
      mesg.addField(new Field("conservative_dispersion_dist_nec", 33, 134, 100.0, 0.0, "m", false, Profile.Type.UINT32));
      mesg.addField(new Field("conservative_dispersion_offset_swc", 34, 131, 100.0, 0.0, "m", false, Profile.Type.SINT16));
      mesg.addField(new Field("conservative_dispersion_dist_swc", 35, 134, 100.0, 0.0, "m", false, Profile.Type.UINT32));
      mesg.addField(new Field("conservative_avg_position_offset", 36, 131, 100.0, 0.0, "m", false, Profile.Type.SINT16));
      mesg.addField(new Field("conservative_avg_position_dist", 37, 134, 100.0, 0.0, "m", false, Profile.Type.UINT32));
      // Air density is a floating-point value with a scale of 1, so it keeps its fraction without
      // the factor of 100 the distances use.
      mesg.addField(new Field("average_air_density", 38, 136, 1.0, 0.0, "kg/m^3", false, Profile.Type.FLOAT32));
      mesg.addField(new Field("tag_uuid", 39, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      mesg.addField(new Field("tag_last_updated", 40, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
      // Like the other message classes here, the definition ends with checksum and pad entries,
      // numbered 252 and 251.
      mesg.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      mesg.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   /**
    * Passes an already built Mesg straight to the superclass without adding or checking any
    * fields.
    */
   public ClubInfoMesg(final Mesg mesg) {
      super(mesg);
   }

   // The int argument is ignored.
   public ClubInfoMesg(final Mesg mesg, int ignored) {
      super(mesg);
   }

}
