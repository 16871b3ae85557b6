/*
 * Defines message 488, eqn_horse_gait_updates, a static template of gait counters filled once at
 * class load; S1_2 instances wrap a supplied Mesg.
 */
package com.garmin.fit;

public final class S1_2 extends Mesg {

   public static final Mesg e = new Mesg("eqn_horse_gait_updates", 488);

   static
   {
      e.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "s", false, Profile.Type.DATE_TIME));
      // The counters share UINT32 and scale 1, so units such as strides, ms and swishes are labels
      // only.
      e.addField(new Field("total_stride_count", 0, 134, 1.0D, 0.0D, "strides", false, Profile.Type.UINT32));
      e.addField(new Field("stride_count_per_gait", 1, 134, 1.0D, 0.0D, "strides", false, Profile.Type.UINT32));
      e.addField(new Field("total_time_per_gait", 2, 134, 1.0D, 0.0D, "ms", false, Profile.Type.UINT32));
      // tail_swish is a BOOL flag beside the tail_swish_count counter.
      e.addField(new Field("tail_swish", 3, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      e.addField(new Field("tail_swish_count", 4, 134, 1.0D, 0.0D, "swishes", false, Profile.Type.UINT32));
      e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public S1_2(Mesg mesg) {
      super(mesg);
   }

   public S1_2(Mesg mesg, int i) {
      super(mesg);
   }
}
