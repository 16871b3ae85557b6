/*
 * Defines the end_of_file message, number 276, which carries only a timestamp in seconds plus the
 * checksum and pad fields; the constructors wrap an existing Mesg.
 */
package com.garmin.fit;

public final class K1_2 extends Mesg {

   public static final Mesg e = new Mesg("end_of_file", 276);

   static {
      // Fields
      e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public K1_2(Mesg mesg) {
      super(mesg);
   }

   public K1_2(Mesg mesg, int ignored) {
      super(mesg);
   }
}
