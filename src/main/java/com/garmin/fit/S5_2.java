/*
 * Defines message 458, rally_x10_local_cycle_event, as a static template of power, torque, work
 * and crank fields; S5_2 constructors wrap an existing Mesg. Several fields store fixed-point raw
 * values that their scale turns into physical units.
 */
package com.garmin.fit;

public final class S5_2 extends Mesg {

   public static final Mesg e = new Mesg("rally_x10_local_cycle_event", 458);

   static
   {
      // timestamp_32k divides by 32768, so raw 65536 decodes to 2 seconds; accum_period_s2048
      // divides by 2048, so raw 1024 is 0.5 seconds.
      e.addField(new Field("timestamp_32k", 0, 143, 32768.0D, 0.0D, "s", false, Profile.Type.UINT64));
      e.addField(new Field("accum_period_s2048", 1, 132, 2048.0D, 0.0D, "s", false, Profile.Type.UINT16));
      e.addField(new Field("event_power_w", 2, 131, 1.0D, 0.0D, "W", false, Profile.Type.SINT16));
      e.addField(new Field("accum_power_w", 3, 131, 1.0D, 0.0D, "W", false, Profile.Type.SINT16));
      // Torque divides by 32 and work by 4: raw torque 64 gives 2 N*m and raw work 10 gives 2.5 J,
      // while power uses scale 1.
      e.addField(new Field("event_torque_n32", 4, 131, 32.0D, 0.0D, "N*m", false, Profile.Type.SINT16));
      e.addField(new Field("accum_torque_n32", 5, 131, 32.0D, 0.0D, "N*m", false, Profile.Type.SINT16));
      e.addField(new Field("event_work_j4", 6, 131, 4.0D, 0.0D, "J", false, Profile.Type.SINT16));
      e.addField(new Field("accum_work_j4", 7, 131, 4.0D, 0.0D, "J", false, Profile.Type.SINT16));
      e.addField(new Field("event_crank_angle_b256", 8, 134, 1.0D, 0.0D, "lsb", false, Profile.Type.UINT32));
      e.addField(new Field("balance_pct", 9, 2, 1.0D, 0.0D, "%", false, Profile.Type.UINT8));
      e.addField(new Field("cadence_rpm", 10, 2, 1.0D, 0.0D, "rpm", false, Profile.Type.UINT8));
      e.addField(new Field("event_overflow_flags", 11, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public S5_2(Mesg mesg) {
      super(mesg);
   }

   public S5_2(Mesg mesg, int i) {
      super(mesg);
   }
}
