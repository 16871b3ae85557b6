/*
 * Declares the layout of message 432, "dgnss_ntfctn", registered once at class load on the static
 * Mesg: a timestamp, two unscaled 32-bit unsigned fields for the notification type and payload,
 * then the checksum and pad fields.
 */
package com.garmin.fit;

public final class o1_2 extends Mesg {

   public static final Mesg e = new Mesg("dgnss_ntfctn", 432);


   static {
      e.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      e.addField(new Field("ntfctn_type", 0, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      e.addField(new Field("payload", 1, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public o1_2(Mesg mesg) {
      super(mesg);
   }

   public o1_2(Mesg mesg, int i) {
      super(mesg);
   }
}
