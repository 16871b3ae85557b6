/*
 * Builds the gh_partner_data_metadata template (global number 377) once at class load. It holds
 * UTC and local timestamps, a data type enum, a calibration version, and checksum and pad. The
 * constructors forward a Mesg to the superclass.
 */
package com.garmin.fit;

public final class a3_2 extends Mesg {

   public static final Mesg e = new Mesg("gh_partner_data_metadata", 377);

   static {
      a3_2.e.addField(new Field("timestamp", 253, 134, (double)1.0F, (double)0.0F, "s", false, Profile.Type.DATE_TIME));
      a3_2.e.addField(
         new Field("local_timestamp", 0, 134, (double)1.0F, (double)0.0F, "s", false, Profile.Type.LOCAL_DATE_TIME)
      );
      a3_2.e.addField(new Field("data_type", 1, 0, (double)1.0F, (double)0.0F, "", false, Profile.Type.GH_PARTNER_DATA_TYPE));
      // At scale 100 and offset 0, a raw 150 reads as 1.5.
      a3_2.e.addField(
         new Field("temperature_calibration_version", 2, 132, (double)100.0F, (double)0.0F, "", false, Profile.Type.UINT16)
      );
      a3_2.e.addField(new Field("checksum", 252, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.CHECKSUM));
      a3_2.e.addField(new Field("pad", 251, 13, (double)1.0F, (double)0.0F, "", false, Profile.Type.BYTE));
   }

   public a3_2(Mesg mesg) {
      super(mesg);
   }

   public a3_2(Mesg mesg, int ignored) {
      super(mesg);
   }
}
