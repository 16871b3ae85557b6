/*
 * Describes the rally_x10_cycle_event_data message, number 457, as the shared Mesg e. The static
 * block adds twelve measurement fields, then checksum and pad. There is no field numbered 253;
 * time is carried by timestamp_32k, a scaled UINT64. Suffixes such as s2048, n32 and j4 match the
 * scale passed, while b256 is paired with scale 1.
 */
package com.garmin.fit;

public final class RallyX10CycleEventDataMesg extends Mesg {
   public static final Mesg e = new Mesg("rally_x10_cycle_event_data", 457);
   
   public RallyX10CycleEventDataMesg(final Mesg mesg) {
      super(mesg);
   }
   
   // The int argument is not used.
   public RallyX10CycleEventDataMesg(final Mesg mesg, final int ignored) {
      super(mesg);
   }
   
   static {
      // Scale 32768 on a UINT64 counts 1/32768 s steps: a stored 65536 reads as 2 s.
      RallyX10CycleEventDataMesg.e.addField(new Field("timestamp_32k", 0, 143, 32768.0, 0.0, "s", false, Profile.Type.UINT64));
      // Scale 2048 gives 1/2048 s steps, so a stored 1024 reads as 0.5 s; UINT16 caps it just
      // under 32 s.
      RallyX10CycleEventDataMesg.e.addField(new Field("accum_period_s2048", 1, 132, 2048.0, 0.0, "s", false, Profile.Type.UINT16));
      RallyX10CycleEventDataMesg.e.addField(new Field("event_power_w", 2, 131, 1.0, 0.0, "W", false, Profile.Type.SINT16));
      RallyX10CycleEventDataMesg.e.addField(new Field("accum_power_w", 3, 131, 1.0, 0.0, "W", false, Profile.Type.SINT16));
      // Torque fields use scale 32 on SINT16: a stored -64 reads as -2 N*m.
      RallyX10CycleEventDataMesg.e.addField(new Field("event_torque_n32", 4, 131, 32.0, 0.0, "N*m", false, Profile.Type.SINT16));
      RallyX10CycleEventDataMesg.e.addField(new Field("accum_torque_n32", 5, 131, 32.0, 0.0, "N*m", false, Profile.Type.SINT16));
      // Work fields use scale 4: a stored 10 reads as 2.5 J.
      RallyX10CycleEventDataMesg.e.addField(new Field("event_work_j4", 6, 131, 4.0, 0.0, "J", false, Profile.Type.SINT16));
      RallyX10CycleEventDataMesg.e.addField(new Field("accum_work_j4", 7, 131, 4.0, 0.0, "J", false, Profile.Type.SINT16));
      RallyX10CycleEventDataMesg.e.addField(new Field("event_crank_angle_b256", 8, 134, 1.0, 0.0, "lsb", false, Profile.Type.UINT32));
      RallyX10CycleEventDataMesg.e.addField(new Field("balance_pct", 9, 2, 1.0, 0.0, "%", false, Profile.Type.UINT8));
      RallyX10CycleEventDataMesg.e.addField(new Field("cadence_rpm", 10, 2, 1.0, 0.0, "rpm", false, Profile.Type.UINT8));
      RallyX10CycleEventDataMesg.e.addField(new Field("event_overflow_flags", 11, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      RallyX10CycleEventDataMesg.e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      RallyX10CycleEventDataMesg.e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }
}
