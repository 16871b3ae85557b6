/*
 * Describes the hrv_value message, number 371, as the shared Mesg e holding a timestamp, one
 * scaled value, checksum and pad.
 */
package com.garmin.fit;

public final class HrvValueMesg extends Mesg {
   public static final Mesg e = new Mesg("hrv_value", 371);
   
   public HrvValueMesg(final Mesg mesg) {
      super(mesg);
   }
   
   // The int argument is not used.
   public HrvValueMesg(final Mesg mesg, final int ignored) {
      super(mesg);
   }
   
   static {
      HrvValueMesg.e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      // Scale 128 stores value in 1/128 ms steps: a stored 64000 reads as 500 ms, and UINT16 caps
      // it just under 512 ms.
      HrvValueMesg.e.addField(new Field("value", 0, 132, 128.0, 0.0, "ms", false, Profile.Type.UINT16));
      HrvValueMesg.e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      HrvValueMesg.e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }
}
