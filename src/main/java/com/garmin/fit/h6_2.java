/*
 * Defines the respiration_rate message, global number 297, as a template e of four fields that is
 * filled at class load.
 */
package com.garmin.fit;

public final class h6_2  extends Mesg {
   public static final Mesg e = new Mesg("respiration_rate",  297);
   static
   {
      e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      // A scale of 100 turns a raw SINT16 of 1550 into 15.50 breaths/min.
      e.addField(new Field("respiration_rate", 0, 131, 100.0, 0.0, "breaths/min", false, Profile.Type.SINT16));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

    public h6_2(Mesg mesg) {
        super(mesg);
    }

    public h6_2(Mesg mesg, int ignored) {
        super(mesg);
    }
}
