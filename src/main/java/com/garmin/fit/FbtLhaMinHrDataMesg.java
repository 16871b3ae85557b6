/*
 * Registers the fbt_lha_min_hr_data message, number 431, as a static template with a timestamp, a
 * reliability, a day count, a second timestamp, a value, and the closing checksum and pad fields;
 * the constructors forward an existing Mesg to the superclass.
 */
package com.garmin.fit;

/**
 * Definition of the FIT fbt_lha_min_hr_data message.
 */
public final class FbtLhaMinHrDataMesg extends Mesg {

   public static final Mesg fbtLhaMinHrDataMesg;

   static {
      // fbt_lha_min_hr_data
      fbtLhaMinHrDataMesg = new Mesg("fbt_lha_min_hr_data", 431);
      fbtLhaMinHrDataMesg.addField(new Field("timestamp", 253, 134, 1.0, 0, "", false, Profile.Type.DATE_TIME));
      // reliability is the only signed field here, SINT8, so it can hold values down to -128.
      fbtLhaMinHrDataMesg.addField(new Field("reliability", 0, 1, 1.0, 0, "", false, Profile.Type.SINT8));
      fbtLhaMinHrDataMesg.addField(new Field("timestamp_days", 1, 132, 1.0, 0, "", false, Profile.Type.UINT16));
      fbtLhaMinHrDataMesg.addField(new Field("last_applied_timestamp", 2, 134, 1.0, 0, "", false, Profile.Type.DATE_TIME));
      fbtLhaMinHrDataMesg.addField(new Field("value", 3, 2, 1.0, 0, "", false, Profile.Type.UINT8));
      fbtLhaMinHrDataMesg.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));
      fbtLhaMinHrDataMesg.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));
   }

   public FbtLhaMinHrDataMesg(final Mesg mesg) {
      super(mesg);
   }

   // The extra argument is ignored.
   public FbtLhaMinHrDataMesg(final Mesg mesg, int unused) {
      super(mesg);
   }

}
