/*
 * Declares the layout of message 107, "bridge_inter_cal", on a static Mesg that is filled once
 * when the class loads, plus a subclass for handling a generic Mesg as this message. Unlike most
 * messages here, many fields carry a scale other than 1, so their decoded values are fractions of
 * the stored integers. message_index takes field number 254, ahead of the numbered fields.
 */
package com.garmin.fit;

public final class o0_2 extends Mesg {

   public static final Mesg e = new Mesg("bridge_inter_cal", 107);


   static {
      e.addField(new Field("message_index", 254, 132, 1.0D, 0.0D, "", false, Profile.Type.MESSAGE_INDEX));
      // Scale 16 makes one raw unit worth 1/16, because FIT divides the stored value by the scale:
      // a raw force of 160 reads as 10.0, and every other scale-16 field here works the same way.
      e.addField(new Field("force", 0, 134, 16.0D, 0.0D, "", false, Profile.Type.UINT32));
      e.addField(new Field("pco", 1, 131, 16.0D, 0.0D, "", false, Profile.Type.SINT16));
      e.addField(new Field("temperature", 2, 132, 1.0D, 0.0D, "", false, Profile.Type.UINT16));
      e.addField(new Field("offset", 3, 132, 16.0D, 0.0D, "", false, Profile.Type.UINT16));
      // x_sens and gain use scale 16384 on a signed 16-bit value, so raw 8192 reads as 0.5 and raw
      // -16384 as -1.0.
      e.addField(new Field("x_sens", 4, 131, 16384.0D, 0.0D, "", false, Profile.Type.SINT16));
      e.addField(new Field("gain", 5, 131, 16384.0D, 0.0D, "", false, Profile.Type.SINT16));
      e.addField(new Field("magnitude", 6, 132, 16.0D, 0.0D, "", false, Profile.Type.UINT16));
      e.addField(new Field("mag_var", 7, 132, 1.0D, 0.0D, "", false, Profile.Type.UINT16));
      e.addField(new Field("mag_min", 8, 132, 16.0D, 0.0D, "", false, Profile.Type.UINT16));
      e.addField(new Field("mag_max", 9, 132, 16.0D, 0.0D, "", false, Profile.Type.UINT16));
      e.addField(new Field("avg_mag_error", 10, 131, 16.0D, 0.0D, "", false, Profile.Type.SINT16));
      e.addField(new Field("adb_offset", 11, 132, 1.0D, 0.0D, "", false, Profile.Type.UINT16));
      e.addField(new Field("vex_offset_old", 12, 132, 16.0D, 0.0D, "", false, Profile.Type.UINT16));
      e.addField(new Field("g_range", 13, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      e.addField(new Field("vex_offset", 14, 132, 16.0D, 0.0D, "", false, Profile.Type.UINT16));
      e.addField(new Field("x_amplitude", 15, 131, 16.0D, 0.0D, "", false, Profile.Type.SINT16));
      e.addField(new Field("x_offset", 16, 131, 16.0D, 0.0D, "", false, Profile.Type.SINT16));
      e.addField(new Field("bias", 17, 132, 16.0D, 0.0D, "", false, Profile.Type.UINT16));
      e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public o0_2(Mesg mesg) {
      super(mesg);
   }

   public o0_2(Mesg mesg, int i) {
      super(mesg);
   }
}
