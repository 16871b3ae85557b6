package com.garmin.fit;

public final class V4_2 extends Mesg
{
   public static final Mesg e = new Mesg("mtb_settings", 309);
   static
   {
      // This message has no timestamp; message_index, field number 254, leads the table instead,
      // and the flags below are single-byte BOOL fields.
      e.addField(new Field("message_index", 254, 132, 1, 0, "", false, Profile.Type.MESSAGE_INDEX));
      e.addField(new Field("fork_preview_enabled", 0, 0, 1, 0, "", false, Profile.Type.BOOL));
      e.addField(new Field("grit_flow_jump_recording_enabled", 1, 0, 1, 0, "", false, Profile.Type.BOOL));
      e.addField(new Field("jump_alerts_enabled", 2, 0, 1, 0, "", false, Profile.Type.BOOL));
      e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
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
