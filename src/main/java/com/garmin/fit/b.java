/*
 * Builds the accel_cal template (global number 85) once at class load. It holds a message index,
 * signed and unsigned scaled values, and checksum and pad. The two constructors forward a Mesg to
 * the superclass constructor.
 */
package com.garmin.fit;

public final class b extends Mesg {

   public static final Mesg e = new Mesg("accel_cal", 85);

   static {
      b.e.addField(new Field("message_index", 254, 132, (double)1.0F, (double)0.0F, "", false, Profile.Type.MESSAGE_INDEX));
      // At scale 16, a raw 32 reads as 2.0.
      b.e.addField(new Field("offset", 0, 133, (double)16.0F, (double)0.0F, "", false, Profile.Type.SINT32));
      // At scale 65536, a raw 65536 reads as 1.0, and a raw 32768 reads as 0.5.
      b.e.addField(new Field("gain", 1, 133, (double)65536.0F, (double)0.0F, "", false, Profile.Type.SINT32));
      b.e.addField(new Field("variance", 2, 132, (double)256.0F, (double)0.0F, "", false, Profile.Type.UINT16));
      b.e.addField(new Field("delta", 3, 132, (double)16.0F, (double)0.0F, "", false, Profile.Type.UINT16));
      // This is a signed 16-bit value at scale 65536, so a raw -6553 reads as about -0.1.
      b.e.addField(new Field("temp_slope", 4, 131, (double)65536.0F, (double)0.0F, "", false, Profile.Type.SINT16));
      b.e.addField(new Field("temperature", 5, 132, (double)1.0F, (double)0.0F, "", false, Profile.Type.UINT16));
      b.e.addField(new Field("g_range", 6, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.UINT8));
      // At scale 32768, a raw 16384 reads as 0.5.
      b.e.addField(new Field("align", 7, 131, (double)32768.0F, (double)0.0F, "", false, Profile.Type.SINT16));
      b.e.addField(new Field("checksum", 252, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.CHECKSUM));
      b.e.addField(new Field("pad", 251, 13, (double)1.0F, (double)0.0F, "", false, Profile.Type.BYTE));
   }

   public b(Mesg mesg) {
      super(mesg);
   }

   public b(Mesg mesg, int ignored) {
      super(mesg);
   }
}
