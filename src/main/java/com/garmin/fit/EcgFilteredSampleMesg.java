/*
 * Defines message 338 as a static template with one unscaled floating-point field plus checksum
 * and pad; both constructors only wrap an existing Mesg.
 */
package com.garmin.fit;

public final class EcgFilteredSampleMesg extends Mesg {

   public static final Mesg mesg = new Mesg("ecg_filtered_sample", 338);

   static {
      mesg.addField(new Field("filtered_value", 0, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      mesg.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      mesg.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public EcgFilteredSampleMesg(final Mesg mesg) {
      super(mesg);
   }

   // The int argument is ignored.
   public EcgFilteredSampleMesg(final Mesg mesg, int ignored) {
      super(mesg);
   }

}
