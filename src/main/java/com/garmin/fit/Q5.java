/*
 * Defines the rally_x10_gyro_cal template, message number 440, with gyro offset, gain, temperature
 * and range. Unlike most templates here, it has no timestamp field.
 */
package com.garmin.fit;

public final class Q5 extends Mesg {

   public Q5(Mesg mesg) {
      super(mesg);
   }

   public Q5(Mesg mesg, int i) {
      super(mesg);
   }

   public static final Mesg e;

   static {
      e = new Mesg("rally_x10_gyro_cal", 440);
      // The three FLOAT32 fields use scale 1 and offset 0, so stored floats pass through
      // unchanged. Only range is an integer.
      e.addField(new Field("offset", 0, 136, 1.0D, 0.0D, "lsb", false, Profile.Type.FLOAT32));
      e.addField(new Field("gain", 1, 136, 1.0D, 0.0D, "radian/s/lsb", false, Profile.Type.FLOAT32));
      e.addField(new Field("temperature", 2, 136, 1.0D, 0.0D, "degrees C", false, Profile.Type.FLOAT32));
      e.addField(new Field("range", 3, 132, 1.0D, 0.0D, "deg/s", false, Profile.Type.UINT16));
      e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }
}
