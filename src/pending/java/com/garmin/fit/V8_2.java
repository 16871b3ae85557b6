package com.garmin.fit;

public final class V8_2 extends Mesg
{
   public static final Mesg e = new Mesg("vector_rider_position_truth", 163);
   static
   {
      e.e(new I2_2("timestamp", 253, 134, 1, 0, "s", false, Profile.Type.DATE_TIME));

      // Must stay at index 1 for the next line; the component's first argument, 1, is
      // fractional_timestamp's field number. Raw 128 reads as 0.5 s.
      e.e(new I2_2("time256", 0, 2, 256, 0, "s", false, Profile.Type.UINT8));
      // component of the field just added at index 1
      ((I2_2) e.c.get(1)).m.add(new K2_2(1, false, 0, 256, 0));

      // Scale 32768: raw 16384 reads as 0.5 s.
      e.e(new I2_2("fractional_timestamp", 1, 132, 32768, 0, "s", false, Profile.Type.UINT16));
      e.e(new I2_2("index", 2, 132, 1, 0, "", false, Profile.Type.UINT16));
      e.e(new I2_2("position_truth", 3, 0, 1, 0, "", false, Profile.Type.RIDER_POSITION));
      e.e(new I2_2("comments", 4, 7, 1, 0, "", false, Profile.Type.STRING));
      e.e(new I2_2("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));
      e.e(new I2_2("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
   }

   public V8_2(Mesg mesg)
   {
      super(mesg);
   }

   public V8_2(Mesg mesg, int i)
   {
      super(mesg);
   }

}
