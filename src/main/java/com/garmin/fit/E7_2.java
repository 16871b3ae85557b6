/*
 * Defines the "sporting_event" layout, number 358, on a static Mesg template filled by the static
 * block. Fields are added with numbers 0 through 31 in sequence, so list position and field number
 * coincide. That match is what lets the block use fields.get(10) and fields.get(12) to attach
 * subfields to duration_value and goal_value. Checksum and pad are appended after field 31. The
 * constructors only forward a Mesg to the superclass.
 */
package com.garmin.fit;

public final class E7_2 extends Mesg {

   /**
    * Initialized before the static block runs because it is declared above it, and the block
    * dereferences e on every line.
    */
   public static final com.garmin.fit.Mesg e = new com.garmin.fit.Mesg("sporting_event", 358);

   public E7_2(final com.garmin.fit.Mesg mesg) {
      super(mesg);
   }
   // The int argument is not used.
   public E7_2(final com.garmin.fit.Mesg mesg, final int i) {
      super(mesg);
   }

   static {
      // No timestamp or message_index comes first here, so id takes position 0 and each later
      // field's position equals its number.
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("id", 0, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT32));
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("uuid", 1, 7, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.STRING));
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("start_time", 2, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.DATE_TIME));
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("start_time_local", 3, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.LOCAL_DATE_TIME));
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("name", 4, 7, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.STRING));
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("location", 5, 7, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.STRING));
      // Latitude and longitude are signed SINT32 values in semicircles, so negative raw values are
      // representable.
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("location_lat", 6, 133, 1.0, 0.0,  "semicircles", false, com.garmin.fit.Profile.Type.SINT32));
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("location_lon", 7, 133, 1.0, 0.0,  "semicircles", false, com.garmin.fit.Profile.Type.SINT32));
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("event_priority", 8, 0, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.SPORTING_EVENT_PRIORITY));
      // duration_type has number 9, the first argument passed to both b calls on duration_value's
      // subfields.
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("duration_type", 9, 0, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.SPORTING_EVENT_DURATION_TYPE));
      // duration_value is at position 10, matching the fields.get(10) calls. duration_distance
      // uses scale 100, so a raw 4219500 gives 42195.0 under raw divided by scale. duration_time
      // uses scale 1000, so a raw 3600000 gives 3600.0. Their b calls pass 0L and 1L.
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("duration_value", 10, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT32));
      ((com.garmin.fit.Field) com.garmin.fit.E7_2.e.fields.get(10)).subFields.add(new com.garmin.fit.SubField("duration_distance", 134, 100.0, 0.0));
      ((com.garmin.fit.SubField) ((com.garmin.fit.Field) com.garmin.fit.E7_2.e.fields.get(10)).subFields.get(0)).b(9, 0L);
      ((com.garmin.fit.Field) com.garmin.fit.E7_2.e.fields.get(10)).subFields.add(new com.garmin.fit.SubField("duration_time", 134, 1000.0, 0.0));
      ((com.garmin.fit.SubField) ((com.garmin.fit.Field) com.garmin.fit.E7_2.e.fields.get(10)).subFields.get(1)).b(9, 1L);
      // duration_units and goal_units both use the DISPLAY_MEASURE profile type.
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("duration_units", 11, 0, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.DISPLAY_MEASURE));
      // goal_value, at position 12, gets the same two scales as duration_value. Its b calls pass
      // 23, the number that goal_type receives further down in this block. The two literals are
      // not linked in code, so changing one leaves the other as it is.
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("goal_value", 12, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT32));
      ((com.garmin.fit.Field) com.garmin.fit.E7_2.e.fields.get(12)).subFields.add(new com.garmin.fit.SubField("goal_distance", 134, 100.0, 0.0));
      ((com.garmin.fit.SubField) ((com.garmin.fit.Field) com.garmin.fit.E7_2.e.fields.get(12)).subFields.get(0)).b(23, 0L);
      ((com.garmin.fit.Field) com.garmin.fit.E7_2.e.fields.get(12)).subFields.add(new com.garmin.fit.SubField("goal_time", 134, 1000.0, 0.0));
      ((com.garmin.fit.SubField) ((com.garmin.fit.Field) com.garmin.fit.E7_2.e.fields.get(12)).subFields.get(1)).b(23, 1L);
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("goal_units", 13, 0, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.DISPLAY_MEASURE));
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("sport", 14, 0, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.SPORT));
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("sub_sport", 15, 0, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.SUB_SPORT));
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("course_id", 16, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT32));
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("workout_id", 17, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT32));
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("paceband_ids", 18, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT32));
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("group_id", 19, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT32));
      // image_uuid is a STRING field like uuid, name, location and the later address fields; all
      // of them share the third argument 7.
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("image_uuid", 20, 7, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.STRING));
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("event_category", 21, 0, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.SPORTING_EVENT_CATEGORY));
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("is_event_owner", 22, 0, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.BOOL));
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("goal_type", 23, 0, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.SPORTING_EVENT_GOAL_TYPE));
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("city", 24, 7, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.STRING));
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("province", 25, 7, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.STRING));
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("country", 26, 7, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.STRING));
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("time_zone_for_display", 27, 7, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.STRING));
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("attendance_type", 28, 0, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.SPORTING_EVENT_ATTENDANCE_TYPE));
      // total_ascent is SINT16 with units "m", signed unlike the ids and times above.
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("total_ascent", 29, 131, 1.0, 0.0,  "m", false, com.garmin.fit.Profile.Type.SINT16));
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("elevation_profile_type", 30, 0, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.ELEVATION_PROFILE));
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("hill_type", 31, 0, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.HILL_TYPE));
      // Checksum (252) and pad (251) follow field 31, so they occupy positions 32 and 33, outside
      // the range where position equals number.
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("checksum", 252, 2, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.CHECKSUM));
      com.garmin.fit.E7_2.e.addField(new com.garmin.fit.Field("pad", 251, 13, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.BYTE));
   }
}
