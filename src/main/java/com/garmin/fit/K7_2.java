/*
 * Defines the strain_temp_cal_offset message, number 248, pairing a signed offset with a
 * bin_filled status on the shared template e; the constructors wrap an existing Mesg.
 */
package com.garmin.fit;

public final class K7_2 extends Mesg {

   public static final Mesg e = new Mesg("strain_temp_cal_offset", 248);

   static {
      // Fields
      e.addField(new Field("offset", 0, 131, 1.0, 0.0, "", false, Profile.Type.SINT16));
      e.addField(new Field("bin_filled", 1, 2, 1.0, 0.0, "", false, Profile.Type.TEMP_CAL_BIN_STATUS));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public K7_2(Mesg mesg) {
      super(mesg);
   }

   /**
    * Ignores its int argument.
    */
   public K7_2(Mesg mesg, int ignored) {
      super(mesg);
   }
}
