/*
 * Defines the hrm_data message, number 47, holding beat timestamps, a beat count and a filtered
 * heart rate on the shared template e.
 */
package com.garmin.fit;

public final class J3_2 extends Mesg {

   public static final Mesg e = new Mesg("hrm_data", 47);

   static {
      // Fields
      e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      // Scale 1024 stores seconds in 1/1024 steps: a raw 2048 reads as 2 s, and the 16-bit raw
      // value caps the span just under 64 s.
      e.addField(new Field("beat_timestamp", 0, 132, 1024.0, 0.0, "s", false, Profile.Type.UINT16));
      e.addField(new Field("beat_count", 1, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("filtered_hr", 2, 2, 1.0, 0.0, "bpm", false, Profile.Type.UINT8));
      e.addField(new Field("previous_beat_timestamp", 3, 132, 1024.0, 0.0, "s", false, Profile.Type.UINT16));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public J3_2(Mesg mesg) {
      super(mesg);
   }

   public J3_2(Mesg mesg, int ignored) {
      super(mesg);
   }
}
