/*
 * Builds, once at class load, a shared Mesg template named archery_x holding 26 fields, each made
 * from a name, a field number, a code, two numbers, a units string, a false flag and a
 * Profile.Type. The two constructors only pass an existing Mesg to the base class, so an
 * ArcheryMesg carries whatever that Mesg holds. archeryMessage is a plain Mesg and is never handed
 * to those constructors here.
 */
package com.garmin.fit;

public final class ArcheryMesg extends Mesg
{
   /**
    * Final and assigned only in the static block, so it is fully populated before any other code
    * can read it; it holds a Mesg, not an ArcheryMesg.
    */
   public static final Mesg archeryMessage;

   static
   {
      archeryMessage = new Mesg("archery_x", 500);
      // message_index (254) and timestamp (253) use the same field numbers in the other templates
      // of this package that declare them.
      archeryMessage.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
      archeryMessage.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      archeryMessage.addField(new Field("score", 0, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      archeryMessage.addField(new Field("distance", 1, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      // aim_time, shot_execution_time, avg_aim_time and avg_shot_time are the only fields here
      // with 1000.0 instead of 1.0 as the fourth argument. Of these, only avg_aim_time and
      // avg_shot_time also give a units string, s.
      archeryMessage.addField(new Field("aim_time", 2, 134, 1000.0, 0.0, "", false, Profile.Type.UINT32));
      archeryMessage.addField(new Field("aim_std_dev", 3, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      archeryMessage.addField(new Field("moa_avg", 4, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      archeryMessage.addField(new Field("moa_std_dev", 5, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      archeryMessage.addField(new Field("shot_break_moa_avg", 6, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      archeryMessage.addField(new Field("shot_break_moa_std_dev", 7, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      archeryMessage.addField(new Field("group_size", 8, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      archeryMessage.addField(new Field("maximum_scale", 9, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      archeryMessage.addField(new Field("position_lat", 10, 133, 1.0, 0.0, "", false, Profile.Type.SINT32));
      archeryMessage.addField(new Field("position_lon", 11, 133, 1.0, 0.0, "", false, Profile.Type.SINT32));
      archeryMessage.addField(new Field("end_number", 12, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      archeryMessage.addField(new Field("shot_execution_time", 13, 134, 1000.0, 0.0, "", false, Profile.Type.UINT32));
      archeryMessage.addField(new Field("vertical_motion_summary", 14, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      archeryMessage.addField(new Field("horizontal_motion_summary", 15, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      archeryMessage.addField(new Field("avg_aim_time", 16, 134, 1000.0, 0.0, "s", false, Profile.Type.UINT32));
      archeryMessage.addField(new Field("avg_shot_time", 17, 134, 1000.0, 0.0, "s", false, Profile.Type.UINT32));
      // shot_heart_rate and shot_respiration are the only other fields with a units string; both
      // use code 2 with Profile.Type.UINT8.
      archeryMessage.addField(new Field("shot_heart_rate", 18, 2, 1.0, 0.0, "bpm", false, Profile.Type.UINT8));
      archeryMessage.addField(new Field("shot_stress", 19, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      archeryMessage.addField(new Field("shot_respiration", 20, 2, 1.0, 0.0, "breaths/min", false, Profile.Type.UINT8));
      // aim_bias is the only field here with 0 as its third argument, and its type is the
      // ARCHERY_AIM_BIAS profile type rather than a plain numeric one.
      archeryMessage.addField(new Field("aim_bias", 21, 0, 1.0, 0.0, "", false, Profile.Type.ARCHERY_AIM_BIAS));
      // checksum (252) and pad (251) close every Mesg template in this package with the same
      // numbers, codes and types.
      archeryMessage.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      archeryMessage.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public ArcheryMesg(Mesg copy)
   {
      super(copy);

   }

   // The int argument is ignored
   public ArcheryMesg(Mesg copy, int marker)
   {
      super(copy);
   }
}
