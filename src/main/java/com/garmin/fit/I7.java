/*
 * Defines the stamina_potential_true_up message, number 357, as one shared Mesg template whose
 * fields are registered once in a static block; the two constructors wrap an existing Mesg in this
 * type.
 */
package com.garmin.fit;

public final class I7 extends Mesg {

   public static final Mesg e = new Mesg("stamina_potential_true_up", 357);

   static {
      // Fields
      e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      e.addField(new Field("load_based_stamina_potential", 0, 2, 1.0, 0.0, "%", false, Profile.Type.UINT8));
      e.addField(new Field("distance_based_stamina_potential", 1, 2, 1.0, 0.0, "%", false, Profile.Type.UINT8));
      e.addField(new Field("latest_recovery_time", 2, 132, 1.0, 0.0, "minutes", false, Profile.Type.UINT16));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public I7(Mesg mesg) {
      super(mesg);
   }

   /**
    * The int argument is never read, so this behaves the same as the one-argument constructor.
    */
   public I7(Mesg mesg, int ignored) {
      super(mesg);
   }
}
