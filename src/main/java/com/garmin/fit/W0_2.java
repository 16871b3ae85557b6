/*
 * Defines the layout of message 24, named "debug", as one shared static Mesg template. The static
 * block fills it once at class initialization, registering each field with its number, base type
 * code, scale, offset, units and profile type. The constructors hand an existing Mesg to the base
 * class.
 */
package com.garmin.fit;

public final class W0_2 extends Mesg {

   public static final Mesg e = new Mesg("debug", 24);

   static {
      e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
      e.addField(new Field("id", 0, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("string", 1, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      e.addField(new Field("data", 2, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
      // time256 must stay the fifth field added, because the component below is attached by list
      // position 4, not by field number. Its scale of 256 means a raw 128 reads as 0.5 s.
      e.addField(new Field("time256", 3, 2, 256.0, 0.0, "s", false, Profile.Type.UINT8));
      // time256 expands into the fractional_timestamp field (num 4)
      ((Field)e.fields.get(4)).components.add(new FieldComponent(4, false, 8, 256.0, 0.0));
      // fractional_timestamp uses a finer scale (32768) than the 8-bit time256 component that
      // feeds it (256).
      e.addField(new Field("fractional_timestamp", 4, 132, 32768.0, 0.0, "s", false, Profile.Type.UINT16));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public W0_2(Mesg mesg) {
      super(mesg);
   }

   public W0_2(Mesg mesg, int i) {
      super(mesg);
   }
}
