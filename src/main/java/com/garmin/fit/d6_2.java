/*
 * Defines the template for global message 429, raw_track_mesg, holding an indexed, timestamped
 * track point with position and distance on the shared Mesg in e.
 */
package com.garmin.fit;

/**
 * Implements the raw_track_mesg FIT message.
 */
public final class d6_2 extends Mesg {

   public static final Mesg e = new Mesg("raw_track_mesg", 429);

   static {
      // Field numbers 254 and 253 are the FIT message_index and timestamp slots; both are
      // registered before the numbered data fields.
      e.addField(new Field("message_index", 254, 132, 1, 0, "", false, Profile.Type.MESSAGE_INDEX));

      e.addField(new Field("timestamp", 253, 134, 1, 0, "", false, Profile.Type.DATE_TIME));

      e.addField(new Field("position_lat", 0, 133, 1, 0, "semicircles", false, Profile.Type.SINT32));

      e.addField(new Field("position_lon", 1, 133, 1, 0, "semicircles", false, Profile.Type.SINT32));

      // distance divides a uint32 by 100, so raw 150000 reads as 1500 m.
      e.addField(new Field("distance", 2, 134, 100, 0, "m", false, Profile.Type.UINT32));

      e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));

      e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
   }

   public d6_2(final Mesg mesg) {
      super(mesg);
   }

   public d6_2(final Mesg mesg, int ignored) {
      super(mesg);
   }


}
