package com.garmin.fit;

public final class V1_2 extends Mesg
{
   public static final Mesg e = new Mesg("eqn_horse_post_activity_gait_summary", 482);
   static
   {
      e.addField(new Field("timestamp", 253, 134, 1, 0, "s", false, Profile.Type.DATE_TIME));
      e.addField(new Field("time_in_activity", 0, 134, 1000, 0, "s", false, Profile.Type.UINT32));
      // Fields 1 to 5 and 7 to 10 share one argument list and the unit "%", differing only in name
      // and number.
      e.addField(new Field("percentage_rest", 1, 2, 1, 0, "%", false, Profile.Type.UINT8));
      e.addField(new Field("percentage_walk", 2, 2, 1, 0, "%", false, Profile.Type.UINT8));
      e.addField(new Field("percentage_trot", 3, 2, 1, 0, "%", false, Profile.Type.UINT8));
      e.addField(new Field("percentage_canter", 4, 2, 1, 0, "%", false, Profile.Type.UINT8));
      e.addField(new Field("percentage_gallop", 5, 2, 1, 0, "%", false, Profile.Type.UINT8));
      e.addField(new Field("total_strides", 6, 134, 1, 0, "strides", false, Profile.Type.UINT32));
      e.addField(new Field("percent_strides_walk", 7, 2, 1, 0, "%", false, Profile.Type.UINT8));
      e.addField(new Field("percent_strides_trot", 8, 2, 1, 0, "%", false, Profile.Type.UINT8));
      e.addField(new Field("percent_strides_canter", 9, 2, 1, 0, "%", false, Profile.Type.UINT8));
      e.addField(new Field("percent_strides_gallop", 10, 2, 1, 0, "%", false, Profile.Type.UINT8));
      // Field 11 repeats field 6's arguments and its "strides" unit, and field 12 differs from
      // them only in its unit, "ms".
      e.addField(new Field("stride_num_per_gait", 11, 134, 1, 0, "strides", false, Profile.Type.UINT32));
      e.addField(new Field("total_time_per_gait", 12, 134, 1, 0, "ms", false, Profile.Type.UINT32));
      e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
   }

   public V1_2(Mesg mesg)
   {
      super(mesg);
   }

   public V1_2(Mesg mesg, int i)
   {
      super(mesg);
   }

}
