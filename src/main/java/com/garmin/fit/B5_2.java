/*
 * Defines the field layout of the message named "power_guidance_split", number 353, held in the
 * shared static Mesg e. The static block fills e once, during class initialisation, so any code
 * that reads B5_2.e sees every field added below. The constructors hand an existing Mesg to the
 * Mesg superclass constructor rather than build a new layout.
 */
package com.garmin.fit;

public final class B5_2 extends Mesg {

   public static final Mesg e = new Mesg("power_guidance_split", 353);

   static {
      e.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
      e.addField(new Field("power_target", 1, 134, 1.0, 0.0, "%", false, Profile.Type.UINT32));
      // Under the FIT SDK's scale and offset convention, a stored 1234 in distance, with scale
      // 100.0 and offset 0.0, reads as 12.34 m. The same stored 1234 in estimated_duration, with
      // scale 1000.0, reads as 1.234 s.
      e.addField(new Field("distance", 2, 134, 100.0, 0.0, "m", false, Profile.Type.UINT32));
      e.addField(new Field("estimated_duration", 3, 134, 1000.0, 0.0, "s", false, Profile.Type.UINT32));
      e.addField(new Field("mean_grade", 4, 131, 100.0, 0.0, "%", false, Profile.Type.SINT16));
      e.addField(new Field("max_grade", 5, 131, 100.0, 0.0, "%", false, Profile.Type.SINT16));
      e.addField(new Field("start_position_lat", 6, 133, 1.0, 0.0, "semicircles", false, Profile.Type.SINT32));
      e.addField(new Field("start_position_long", 7, 133, 1.0, 0.0, "semicircles", false, Profile.Type.SINT32));
      e.addField(new Field("end_position_lat", 8, 133, 1.0, 0.0, "semicircles", false, Profile.Type.SINT32));
      e.addField(new Field("end_position_long", 9, 133, 1.0, 0.0, "semicircles", false, Profile.Type.SINT32));
      e.addField(new Field("elevation_change", 10, 133, 100.0, 0.0, "m", false, Profile.Type.SINT32));
      // heading and wind_heading use scale 10000.0, so a stored 31416 reads as 3.1416 radians.
      e.addField(new Field("heading", 11, 133, 10000.0, 0.0, "radians", false, Profile.Type.SINT32));
      e.addField(new Field("wind_heading", 12, 133, 10000.0, 0.0, "radians", false, Profile.Type.SINT32));
      e.addField(new Field("wind_speed", 13, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public B5_2(Mesg mesg) {
      super(mesg);
   }

   public B5_2(Mesg mesg, int i) {
      super(mesg);
   }
}
