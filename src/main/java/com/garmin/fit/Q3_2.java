/*
 * Defines the hsa_ambient_temperature_data template, message number 514, with a processing
 * interval and a temperature value. Each record carries one timestamp and one interval.
 */
package com.garmin.fit;

public final class Q3_2 extends Mesg {

   public Q3_2(Mesg mesg) {
      super(mesg);
   }

   public Q3_2(Mesg mesg, int i) {
      super(mesg);
   }

   public static final Mesg e;

   static {
      e = new Mesg("hsa_ambient_temperature_data", 514);
      e.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "s", false, Profile.Type.DATE_TIME));
      e.addField(new Field("processing_interval", 0, 132, 1.0D, 0.0D, "s", false, Profile.Type.UINT16));
      // Scale 250 divides the raw signed value. For example, raw 6250 reads 6250 / 250 = 25 degC,
      // and raw -500 reads -2 degC.
      e.addField(new Field("value", 1, 131, 250.0D, 0.0D, "degC", false, Profile.Type.SINT16));
      e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }
}
