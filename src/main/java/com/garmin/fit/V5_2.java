package com.garmin.fit;

public final class V5_2 extends Mesg
{
   public static final Mesg e = new Mesg("rally_x10_strain_cal", 437);
   static
   {
      e.addField(new Field("offset", 0, 136, 1, 0, "lsb", false, Profile.Type.FLOAT32));
      e.addField(new Field("fp_coef", 1, 136, 1, 0, "N/lsb", false, Profile.Type.FLOAT32));
      e.addField(new Field("fn_coef", 2, 136, 1, 0, "N/lsb", false, Profile.Type.FLOAT32));
      e.addField(new Field("mp_coef", 3, 136, 1, 0, "N*mm/lsb", false, Profile.Type.FLOAT32));
      e.addField(new Field("mn_coef", 4, 136, 1, 0, "N*mm/lsb", false, Profile.Type.FLOAT32));
      // vex_offset is the only data field here that is not FLOAT32; it is a UINT32 in the same
      // "lsb" unit as offset.
      e.addField(new Field("vex_offset", 5, 134, 1, 0, "lsb", false, Profile.Type.UINT32));
      e.addField(new Field("temperature", 6, 136, 1, 0, "degrees C", false, Profile.Type.FLOAT32));
      e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
   }

   public V5_2(Mesg mesg)
   {
      super(mesg);
   }

   public V5_2(Mesg mesg, int i)
   {
      super(mesg);
   }

}
