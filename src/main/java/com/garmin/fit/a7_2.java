/*
 * Builds the sleep_level template (global number 275) at class load. It holds a timestamp, one
 * enum field, and checksum and pad. Its constructors pass a Mesg to the superclass.
 */
package com.garmin.fit;

public final class a7_2 extends Mesg {

   public static final Mesg e = new Mesg("sleep_level", 275);

   static {
      a7_2.e.addField(new Field("timestamp", 253, 134, (double)1.0F, (double)0.0F, "s", false, Profile.Type.DATE_TIME));
      a7_2.e.addField(new Field("sleep_level", 0, 0, (double)1.0F, (double)0.0F, "", false, Profile.Type.SLEEP_LEVEL));
      a7_2.e.addField(new Field("checksum", 252, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.CHECKSUM));
      a7_2.e.addField(new Field("pad", 251, 13, (double)1.0F, (double)0.0F, "", false, Profile.Type.BYTE));
   }

   public a7_2(Mesg mesg) {
      super(mesg);
   }

   public a7_2(Mesg mesg, int ignored) {
      super(mesg);
   }
}
