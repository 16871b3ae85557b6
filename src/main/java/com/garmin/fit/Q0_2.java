/*
 * Defines the shared csv_info template, message number 134, with a column index byte and a column
 * name string. The constructors only pass an existing Mesg to the Mesg constructor; the static
 * field e holds the definition.
 */
package com.garmin.fit;

public final class Q0_2 extends Mesg {

   public Q0_2(Mesg mesg) {
      super(mesg);
   }

   public Q0_2(Mesg mesg, int i) {
      super(mesg);
   }

   /**
    * Built once in the static block below. Every field uses scale 1 and offset 0, so values read
    * back unchanged.
    */
   public static final Mesg e;

   static {
      e = new Mesg("csv_info", 134);
      e.addField(new Field("col_index", 0, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      e.addField(new Field("col_name", 1, 7, 1.0D, 0.0D, "", false, Profile.Type.STRING));
      e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }
}
