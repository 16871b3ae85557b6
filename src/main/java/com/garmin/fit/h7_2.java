/*
 * Defines the software message, global number 35, as a static template e that is filled once at
 * class load. The constructors wrap an existing Mesg.
 */
package com.garmin.fit;

public final class h7_2  extends Mesg {
   public static final Mesg e = new Mesg("software",  35);
   static
   {
      e.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
      // Scale 100 stores two decimal places, so a raw 1234 reads as version 12.34.
      e.addField(new Field("version", 3, 132, 100.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("part_number", 5, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      // version_string and part_number are both STRING fields and carry no scale.
      e.addField(new Field("version_string", 6, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

    public h7_2(Mesg mesg) {
        super(mesg);
    }

    public h7_2(Mesg mesg, int ignored) {
        super(mesg);
    }
}
