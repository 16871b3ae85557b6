/*
 * Defines the living_altitude message, number 282, as a static template holding a timestamp and a
 * scaled altitude; the constructors wrap an existing Mesg.
 */
package com.garmin.fit;

public final class LivingAltitude extends Mesg {
   public static final Mesg livingAltitude = new Mesg("living_altitude", 282);

   public LivingAltitude(Mesg mesg) {
      super(mesg);
   }

   public LivingAltitude(Mesg that, int copy) {
      super(that);
   }

   static {
      livingAltitude.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      // A raw 131072 divided by scale 65536 decodes to 2.0.
      livingAltitude.addField(new Field("altitude", 1, 133, 65536.0D, 0.0D, "", false, Profile.Type.SINT32));
      livingAltitude.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      livingAltitude.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }
}
