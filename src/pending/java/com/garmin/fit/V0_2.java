package com.garmin.fit;

public final class V0_2 extends Mesg
{
   public static final Mesg e = new Mesg("debug_event", 42);
   static
   {
      e.e(new I2_2("timestamp", 253, 134, 1, 0, "s", false, Profile.Type.DATE_TIME));

      // Must stay at index 1, as the next line reaches it by position; the component's first
      // argument, 3, matches fractional_timestamp's field number.
      e.e(new I2_2("time256", 0, 2, 256, 0, "s", false, Profile.Type.UINT8));
      // component of the field just added at index 1
      ((I2_2) e.c.get(1)).m.add(new K2_2(3, false, 8, 256, 0));

      e.e(new I2_2("type", 1, 0, 1, 0, "", false, Profile.Type.DEBUG_EVENT_TYPE));

      // Must stay at index 3 for the lines below.
      e.e(new I2_2("data", 2, 13, 1, 0, "", false, Profile.Type.BYTE));
      // sub field of the field just added at index 3
      ((I2_2) e.c.get(3)).n.add(new P7_2("pedal_position_truth", 2, 1, 0));
      ((P7_2) ((I2_2) e.c.get(3)).n.get(0)).b(1, 15L);

      e.e(new I2_2("fractional_timestamp", 3, 132, 32768, 0, "s", false, Profile.Type.UINT16));
      e.e(new I2_2("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));
      e.e(new I2_2("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
   }

   public V0_2(Mesg mesg)
   {
      super(mesg);
   }

   public V0_2(Mesg mesg, int i)
   {
      super(mesg);
   }

}
