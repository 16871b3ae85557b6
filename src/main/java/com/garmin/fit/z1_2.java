/*
 * Builds, once when the class loads, the shared profile definition of message 283. It holds a
 * timestamp with no units string, one enum-typed quality field, and checksum and pad. The
 * constructors pass a Mesg to the superclass.
 */
package com.garmin.fit;

/**
 * Profile definition of the dog_bark_quality_factor message (global message number 283).
 */
public final class z1_2 extends Mesg {
   public static final Mesg e = new Mesg("dog_bark_quality_factor", 283);

   static {
      e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      // Type code 0 paired with the BARK_QUALITY_FACTOR profile type.
      e.addField(new Field("bark_quality_factor", 0, 0, 1.0, 0.0, "", false, Profile.Type.BARK_QUALITY_FACTOR));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public z1_2(Mesg mesg) {
      super(mesg);
   }

   public z1_2(Mesg mesg, int ignored) {
      super(mesg);
   }
}
