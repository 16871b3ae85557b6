/*
 * Defines the bmx_algorithm_versions message, global number 484, whose single data field is filled
 * into the static template e at class load.
 */
package com.garmin.fit;

public final class i0_2  extends Mesg {
   public static final Mesg e = new Mesg("bmx_algorithm_versions",  484);
   static
   {
      // Scale 100 means a raw 305 reads as 3.05.
      e.addField(new Field("respiration", 0, 132, 100.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

    public i0_2(Mesg mesg) {
        super(mesg);
    }

    public i0_2(Mesg mesg, int ignored) {
        super(mesg);
    }
}
