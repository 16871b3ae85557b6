/*
 * Defines message 425 as a static template in which the packed byte prn_and_stable_time is split
 * into two other fields. The components are attached by list position, so the addField order must
 * stay as it is.
 */
package com.garmin.fit;

public final class QzssSlasDataMesg extends Mesg {

   public static final Mesg mesg = new Mesg("qzss_slas_data", 425);

   static {
      mesg.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
      mesg.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));

      mesg.addField(new Field("prn_and_stable_time", 0, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      // Index 2 is prn_and_stable_time because message_index and timestamp come first. Its low 3
      // bits go to field 3, slas_prn, and the next 5 bits to field 4, which fills all 8 bits. For
      // example, a raw 0x2B gives 3 and 5.
      mesg.fields.get(2).components.add(new FieldComponent(3, false, 3, 1.0, 0.0));
      mesg.fields.get(2).components.add(new FieldComponent(4, false, 5, 1.0, 0.0));

      // A scale of 4 keeps quarter-dB steps: a raw 180 reads as 45 dBHz.
      mesg.addField(new Field("current_l1s_snr", 1, 2, 4.0, 0.0, "dBHz", false, Profile.Type.UINT8));
      mesg.addField(new Field("max_snr_from_all_qzss", 2, 2, 4.0, 0.0, "dBHz", false, Profile.Type.UINT8));
      mesg.addField(new Field("slas_prn", 3, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      mesg.addField(new Field("snr_stable_seconds", 4, 2, 1.0, 0.0, "seconds", false, Profile.Type.UINT8));
      mesg.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      mesg.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public QzssSlasDataMesg(final Mesg mesg) {
      super(mesg);
   }

   // The int argument is ignored.
   public QzssSlasDataMesg(final Mesg mesg, int ignored) {
      super(mesg);
   }

}
