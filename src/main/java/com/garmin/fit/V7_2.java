package com.garmin.fit;

public final class V7_2 extends Mesg
{
   public static final Mesg e = new Mesg("swing_path", 172);
   static
   {
      e.addField(new Field("timestamp", 253, 134, 1, 0, "s", false, Profile.Type.DATE_TIME));
      // qx to qs (fields 0 to 3) pass 10000 where sx to sz (fields 4 to 6) pass 10; otherwise the
      // seven fields share their arguments.
      e.addField(new Field("qx", 0, 131, 10000, 0, "", false, Profile.Type.SINT16));
      e.addField(new Field("qy", 1, 131, 10000, 0, "", false, Profile.Type.SINT16));
      e.addField(new Field("qz", 2, 131, 10000, 0, "", false, Profile.Type.SINT16));
      e.addField(new Field("qs", 3, 131, 10000, 0, "", false, Profile.Type.SINT16));
      e.addField(new Field("sx", 4, 131, 10, 0, "", false, Profile.Type.SINT16));
      e.addField(new Field("sy", 5, 131, 10, 0, "", false, Profile.Type.SINT16));
      e.addField(new Field("sz", 6, 131, 10, 0, "", false, Profile.Type.SINT16));
      e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
   }

   public V7_2(Mesg mesg)
   {
      super(mesg);
   }

   public V7_2(Mesg mesg, int i)
   {
      super(mesg);
   }

}
