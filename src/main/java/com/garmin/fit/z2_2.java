/*
 * Defines the fbt_lha_internal_instance message layout, number 383, as the shared static e, which
 * is built once when the class loads. The constructors wrap a given Mesg as this type.
 */
package com.garmin.fit;

public final class z2_2 extends Mesg {

   public static final Mesg e;;
   static {

      Field f;
      // e is assigned before any addField call, because every call below adds to it in order.
      e = new Mesg("fbt_lha_internal_instance", 383);

      f = new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME);
      e.addField(f);

      f = new Field("data_format_version", 0, 132, 1.0, 0.0, "", false, Profile.Type.UINT16);
      e.addField(f);

      f = new Field("time_current", 1, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME);
      e.addField(f);

      f = new Field("time_id_first_use", 2, 132, 1.0, 0.0, "", false, Profile.Type.UINT16);
      e.addField(f);

      f = new Field("time_id_last_rolling", 3, 132, 1.0, 0.0, "", false, Profile.Type.UINT16);
      e.addField(f);

      f = new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM);
      e.addField(f);

      f = new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE);
      e.addField(f);
   }   

   public z2_2(Mesg mesg) {
      super(mesg);
   }

   public z2_2(Mesg mesg, int i) {
      super(mesg);
   }
}
