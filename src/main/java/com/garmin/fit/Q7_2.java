/*
 * Defines the sub_second_record template, message number 467. A whole-second timestamp plus a
 * millisecond field places each position and distance sample within the second.
 */
package com.garmin.fit;

public final class Q7_2 extends Mesg {

   public Q7_2(Mesg mesg) {
      super(mesg);
   }

   public Q7_2(Mesg mesg, int i) {
      super(mesg);
   }

   public static final Mesg e;

   static {
      e = new Mesg("sub_second_record", 467);
      e.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "s", false, Profile.Type.DATE_TIME));
      // Holds milliseconds added to the timestamp. UINT16 holds up to 65535, far more than one
      // second needs.
      e.addField(new Field("timestamp_ms", 0, 132, 1.0D, 0.0D, "ms", false, Profile.Type.UINT16));
      e.addField(new Field("position_lat", 1, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      e.addField(new Field("position_lon", 2, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      // With scale 100, raw 12345 reads 123.45 m.
      e.addField(new Field("distance", 3, 134, 100.0D, 0.0D, "m", false, Profile.Type.UINT32));
      e.addField(new Field("position_time_offset", 4, 132, 1.0D, 0.0D, "ms", false, Profile.Type.UINT16));
      e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }
}
