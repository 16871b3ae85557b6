/*
 * Describes the ant_timeout_log message, number 166, as a static layout e filled once at class
 * load. The constructors wrap a given Mesg.
 */
package com.garmin.fit;

public final class z_2 extends Mesg {

   public static final Mesg e;;
   static {

      Field f;
      e = new Mesg("ant_timeout_log", 166);

      f = new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME);
      e.addField(f);

      // A scale of 32768 with units of seconds means that, under FIT scaling, a raw value of 16384
      // reads as 0.5 s of sub-second time.
      f = new Field("fractional_timestamp", 0, 132, 32768.0, 0.0, "s", false, Profile.Type.UINT16);
      e.addField(f);

      f = new Field("channel_number", 1, 2, 1.0, 0.0, "", false, Profile.Type.UINT8);
      e.addField(f);

      f = new Field("data", 2, 13, 1.0, 0.0, "", false, Profile.Type.BYTE);
      e.addField(f);

      f = new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM);
      e.addField(f);

      f = new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE);
      e.addField(f);
   }   

   public z_2(Mesg mesg) {
      super(mesg);
   }

   public z_2(Mesg mesg, int i) {
      super(mesg);
   }
}
