/*
 * Declares the layout of message 109, "spindle_core_status", registered on a static Mesg at class
 * load: a whole-second timestamp with a fractional part, state and status enums, two unscaled
 * 32-bit fields, then checksum and pad.
 */
package com.garmin.fit;

public final class o7_2 extends Mesg {

   public static final Mesg e = new Mesg("spindle_core_status", 109);


   static {
      e.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "s", false, Profile.Type.DATE_TIME));
      // Dividing by the scale of 32768 gives the sub-second part, so raw 8192 decodes to 0.25 s.
      e.addField(new Field("fractional_timestamp", 0, 132, 32768.0D, 0.0D, "s", false, Profile.Type.UINT16));
      e.addField(new Field("state", 1, 0, 1.0D, 0.0D, "", false, Profile.Type.SPINDLE_CORE_STATE));
      e.addField(new Field("status", 2, 0, 1.0D, 0.0D, "", false, Profile.Type.SPINDLE_CORE_STATUS));
      e.addField(new Field("ss_esn", 3, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      e.addField(new Field("db_esn", 4, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public o7_2(Mesg mesg) {
      super(mesg);
   }

   public o7_2(Mesg mesg, int i) {
      super(mesg);
   }
}
