/*
 * Defines the pace_band_split message, number 311, as a static template for one split: cumulative
 * and target time, distance and speed, plus start and end positions, elevations and bearing; the
 * constructors wrap an existing Mesg.
 */
package com.garmin.fit;

public final class PaceBandSplit extends Mesg {
   /**
    * This is created before the static block below runs, because static initializers execute in
    * textual order, so addField has an object to fill.
    */
   public static final Mesg paceBandSplit = new Mesg("pace_band_split", 311);

   public PaceBandSplit(Mesg mesg) {
      super(mesg);
   }

   public PaceBandSplit(Mesg that, int copy) {
      super(that);
   }

   static {
      paceBandSplit.addField(new Field("message_index", 254, 132, 1.0D, 0.0D, "", false, Profile.Type.MESSAGE_INDEX));
      // Scale 1000 stores milliseconds, so a raw 90500 decodes as 90.5 s.
      paceBandSplit.addField(new Field("cumulative_time", 0, 134, 1000.0D, 0.0D, "s", false, Profile.Type.UINT32));
      paceBandSplit.addField(new Field("cumulative_distance", 1, 134, 100.0D, 0.0D, "m", false, Profile.Type.UINT32));
      paceBandSplit.addField(new Field("target_split_time", 2, 134, 1000.0D, 0.0D, "s", false, Profile.Type.UINT32));
      paceBandSplit.addField(new Field("target_split_distance", 3, 134, 100.0D, 0.0D, "m", false, Profile.Type.UINT32));
      paceBandSplit.addField(new Field("target_split_avg_speed", 4, 132, 1000.0D, 0.0D, "m/s", false, Profile.Type.UINT16));
      paceBandSplit.addField(new Field("start_long", 9, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      paceBandSplit.addField(new Field("start_lat", 10, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      paceBandSplit.addField(new Field("end_long", 11, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      paceBandSplit.addField(new Field("end_lat", 12, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      // Elevation uses scale 5 and offset 500, so a raw 3000 decodes as 3000 / 5 - 500 = 100 m,
      // and a raw 0 decodes as -500 m.
      paceBandSplit.addField(new Field("start_elevation", 13, 134, 5.0D, 500.0D, "m", false, Profile.Type.UINT32));
      paceBandSplit.addField(new Field("end_elevation", 14, 134, 5.0D, 500.0D, "m", false, Profile.Type.UINT32));
      paceBandSplit.addField(new Field("end_bearing", 15, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      paceBandSplit.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      paceBandSplit.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }
}
