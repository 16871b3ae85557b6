/*
 * Defines the hrm_event message, number 48, pairing a timestamp at field 253 with an
 * HRM_EVENT_TYPE value at field 0 on the shared template e.
 */
package com.garmin.fit;

public final class K3_2 extends Mesg {

   public static final Mesg e = new Mesg("hrm_event", 48);

   static {
      // Fields
      e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      e.addField(new Field("type", 0, 0, 1.0, 0.0, "", false, Profile.Type.HRM_EVENT_TYPE));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public K3_2(Mesg mesg) {
      super(mesg);
   }

   /**
    * Its int argument is never read.
    */
   public K3_2(Mesg mesg, int ignored) {
      super(mesg);
   }
}
