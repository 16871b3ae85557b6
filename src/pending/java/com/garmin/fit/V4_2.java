package com.garmin.fit;

public final class V4_2 extends Mesg
{
   public static final Mesg e = new Mesg("mtb_settings", 309);
   static
   {
      // This message has no timestamp; message_index, field number 254, leads the table instead,
      // and the flags below are single-byte BOOL fields.
      e.e(new I2_2("message_index", 254, 132, 1, 0, "", false, Profile.Type.MESSAGE_INDEX));
      e.e(new I2_2("fork_preview_enabled", 0, 0, 1, 0, "", false, Profile.Type.BOOL));
      e.e(new I2_2("grit_flow_jump_recording_enabled", 1, 0, 1, 0, "", false, Profile.Type.BOOL));
      e.e(new I2_2("jump_alerts_enabled", 2, 0, 1, 0, "", false, Profile.Type.BOOL));
      e.e(new I2_2("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));
      e.e(new I2_2("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
   }

   public V4_2(Mesg mesg)
   {
      super(mesg);
   }

   public V4_2(Mesg mesg, int i)
   {
      super(mesg);
   }

}
