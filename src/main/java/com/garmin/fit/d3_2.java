/*
 * Defines the template for global message 62, glucose, pairing a timestamp with a concentration
 * reading and a marker on the shared Mesg in e.
 */
package com.garmin.fit;

/**
 * Implements the glucose FIT message.
 */
public final class d3_2 extends Mesg {

   public static final Mesg e = new Mesg("glucose", 62);

   static {
      e.addField(new Field("timestamp", 253, 134, 1, 0, "s", false, Profile.Type.DATE_TIME));

      // concentration is an unscaled uint16 in mg/dL, so the stored number is the reading itself.
      // marker uses base type 0, the enum code, with its own profile type.
      e.addField(new Field("concentration", 0, 132, 1, 0, "mg/dL", false, Profile.Type.UINT16));

      e.addField(new Field("marker", 1, 0, 1, 0, "", false, Profile.Type.GLUCOSE_MARKER_TYPE));

      e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));

      e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
   }

   public d3_2(final Mesg mesg) {
      super(mesg);
   }

   public d3_2(final Mesg mesg, int ignored) {
      super(mesg);
   }


}
