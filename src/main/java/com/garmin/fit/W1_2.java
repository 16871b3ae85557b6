/*
 * Describes message 481, "eqn_horse_post_activity_summary", as a static Mesg template filled once
 * at class initialization with heart rate, speed, distance and temperature summary fields in a
 * fixed order. Instances wrap an existing Mesg through the base constructor.
 */
package com.garmin.fit;

public final class W1_2 extends Mesg {

   public static final Mesg e = new Mesg("eqn_horse_post_activity_summary", 481);

   static {
      e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
      e.addField(new Field("average_heart_rate", 0, 132, 1.0, 0.0, "bpm", false, Profile.Type.UINT16));
      e.addField(new Field("max_heart_rate", 1, 132, 1.0, 0.0, "bpm", false, Profile.Type.UINT16));
      // Speeds are stored as integers scaled by 1000, so a raw 2500 reads as 2.5 m/s.
      // total_distance uses scale 100, so a raw 123456 reads as 1234.56 m.
      e.addField(new Field("max_speed", 2, 132, 1000.0, 0.0, "m/s", false, Profile.Type.UINT16));
      e.addField(new Field("avg_speed", 3, 132, 1000.0, 0.0, "m/s", false, Profile.Type.UINT16));
      e.addField(new Field("total_distance", 4, 134, 100.0, 0.0, "m", false, Profile.Type.UINT32));
      // The three temperature deltas are signed 16-bit with scale 100, so negative changes fit; a
      // raw -150 reads as -1.5 C.
      e.addField(new Field("delta_temperature", 5, 131, 100.0, 0.0, "C", false, Profile.Type.SINT16));
      e.addField(new Field("min_heart_rate", 6, 2, 1.0, 0.0, "bpm", false, Profile.Type.UINT8));
      e.addField(new Field("delta_temperature_max", 7, 131, 100.0, 0.0, "C", false, Profile.Type.SINT16));
      e.addField(new Field("delta_temperature_avg", 8, 131, 100.0, 0.0, "C", false, Profile.Type.SINT16));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public W1_2(Mesg mesg) {
      super(mesg);
   }

   public W1_2(Mesg mesg, int i) {
      super(mesg);
   }
}
