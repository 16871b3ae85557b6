/*
 * Defines the eqn_horse_arrhythmia template, message number 480, which pairs a detection flag with
 * missed and total beat counts at one timestamp.
 */
package com.garmin.fit;

public final class R1 extends Mesg {

   public R1(Mesg mesg) {
      super(mesg);
   }

   public R1(Mesg mesg, int i) {
      super(mesg);
   }

   public static final Mesg e;

   static {
      e = new Mesg("eqn_horse_arrhythmia", 480);
      e.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "s", false, Profile.Type.DATE_TIME));
      e.addField(new Field("is_arrhythmia_detected", 0, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      // Both counts are UINT32 with scale 1 and offset 0, and the definition does not relate
      // missed_beats_count to total_beat_counts.
      e.addField(new Field("missed_beats_count", 1, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      e.addField(new Field("total_beat_counts", 2, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }
}
