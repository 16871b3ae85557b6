package com.garmin.fit;

public final class V6_2 extends Mesg
{
   public static final Mesg e = new Mesg("skin_temp_reading", 397);
   static
   {
      e.addField(new Field("timestamp", 253, 134, 1, 0, "", false, Profile.Type.DATE_TIME));
      // Stored as 32 bits like timestamp; the two differ only in profile type, LOCAL_DATE_TIME
      // versus DATE_TIME.
      e.addField(new Field("local_timestamp", 0, 134, 1, 0, "", false, Profile.Type.LOCAL_DATE_TIME));
      e.addField(new Field("deviation", 1, 136, 1, 0, "", false, Profile.Type.FLOAT32));
      e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
   }

   public V6_2(Mesg mesg)
   {
      super(mesg);
   }

   public V6_2(Mesg mesg, int i)
   {
      super(mesg);
   }

}
