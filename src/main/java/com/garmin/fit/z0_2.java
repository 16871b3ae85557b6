/*
 * Builds, once when the class loads, the shared profile definition of message 219. It holds a
 * seconds timestamp (number 253), case and lens status bytes, a millisecond count, and checksum
 * and pad fields. The constructors pass a Mesg to the superclass.
 */
package com.garmin.fit;

/**
 * Profile definition of the camera_status message (global message number 219).
 */
public final class z0_2 extends Mesg {
   public static final Mesg e = new Mesg("camera_status", 219);

   static {
      e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
      e.addField(new Field("case_status", 0, 2, 1.0, 0.0, "", false, Profile.Type.CASE_STATUS));
      e.addField(new Field("lens_status", 1, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      // Unsigned 16-bit with scale 1, so raw 250 reads as 250 ms.
      e.addField(new Field("timestamp_ms", 2, 132, 1.0, 0.0, "ms", false, Profile.Type.UINT16));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public z0_2(Mesg mesg) {
      super(mesg);
   }

   public z0_2(Mesg mesg, int ignored) {
      super(mesg);
   }
}
