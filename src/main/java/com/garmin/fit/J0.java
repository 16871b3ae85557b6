/*
 * Defines the common_activity message, number 405, with a timestamp at field 253 and a
 * features_supported field at 0 on the shared template e; the constructors wrap an existing Mesg.
 */
package com.garmin.fit;

public final class J0 extends Mesg {

   public static final Mesg e = new Mesg("common_activity", 405);

   static {
      // Fields
      e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      e.addField(new Field("features_supported", 0, 140, 1.0, 0.0, "", false, Profile.Type.COMMON_ACTIVITY_FEATURES));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public J0(Mesg mesg) {
      super(mesg);
   }

   public J0(Mesg mesg, int ignored) {
      super(mesg);
   }
}
