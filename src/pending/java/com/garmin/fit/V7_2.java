package com.garmin.fit;

public final class V7_2 extends Mesg
{
   public static final Mesg e = new Mesg("swing_path", 172);
   static
   {
      e.e(new I2_2("timestamp", 253, 134, 1, 0, "s", false, Profile.Type.DATE_TIME));
      // Scale 10000 on a signed 16-bit raw limits qx to about ±3.2767; raw -5000 reads as -0.5.
      e.e(new I2_2("qx", 0, 131, 10000, 0, "", false, Profile.Type.SINT16));
      e.e(new I2_2("qy", 1, 131, 10000, 0, "", false, Profile.Type.SINT16));
      e.e(new I2_2("qz", 2, 131, 10000, 0, "", false, Profile.Type.SINT16));
      e.e(new I2_2("qs", 3, 131, 10000, 0, "", false, Profile.Type.SINT16));
      // The s fields use scale 10 instead, so raw 123 reads as 12.3.
      e.e(new I2_2("sx", 4, 131, 10, 0, "", false, Profile.Type.SINT16));
      e.e(new I2_2("sy", 5, 131, 10, 0, "", false, Profile.Type.SINT16));
      e.e(new I2_2("sz", 6, 131, 10, 0, "", false, Profile.Type.SINT16));
      e.e(new I2_2("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));
      e.e(new I2_2("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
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
