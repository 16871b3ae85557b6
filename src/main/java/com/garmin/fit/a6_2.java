/*
 * Builds the rally_x10_verification template (global number 441) once at class load. It holds a
 * segment byte field and two groups of five FLOAT32 fields. The force group is in newtons and the
 * pco group in millimetres, each with a value followed by average, minimum, maximum and
 * standard-deviation error, then checksum and pad. The constructors forward a Mesg to the
 * superclass constructor.
 */
package com.garmin.fit;

public final class a6_2 extends Mesg {

   public static final Mesg e = new Mesg("rally_x10_verification", 441);

   static {
      a6_2.e.addField(new Field("segment", 0, 13, (double)1.0F, (double)0.0F, "", false, Profile.Type.BYTE));
      // Every float field here has scale 1 and offset 0, so stored values read back as they are,
      // with no conversion.
      a6_2.e.addField(new Field("force", 1, 136, (double)1.0F, (double)0.0F, "N", false, Profile.Type.FLOAT32));
      a6_2.e.addField(new Field("force_error_avg", 2, 136, (double)1.0F, (double)0.0F, "N", false, Profile.Type.FLOAT32));
      a6_2.e.addField(new Field("force_error_min", 3, 136, (double)1.0F, (double)0.0F, "N", false, Profile.Type.FLOAT32));
      a6_2.e.addField(new Field("force_error_max", 4, 136, (double)1.0F, (double)0.0F, "N", false, Profile.Type.FLOAT32));
      a6_2.e.addField(
         new Field("force_error_stdev", 5, 136, (double)1.0F, (double)0.0F, "N", false, Profile.Type.FLOAT32)
      );
      // The pco group repeats the force pattern in field numbers 6 to 10, with millimetres in
      // place of newtons.
      a6_2.e.addField(new Field("pco", 6, 136, (double)1.0F, (double)0.0F, "mm", false, Profile.Type.FLOAT32));
      a6_2.e.addField(
         new Field("pco_error_avg", 7, 136, (double)1.0F, (double)0.0F, "mm", false, Profile.Type.FLOAT32)
      );
      a6_2.e.addField(
         new Field("pco_error_min", 8, 136, (double)1.0F, (double)0.0F, "mm", false, Profile.Type.FLOAT32)
      );
      a6_2.e.addField(
         new Field("pco_error_max", 9, 136, (double)1.0F, (double)0.0F, "mm", false, Profile.Type.FLOAT32)
      );
      a6_2.e.addField(
         new Field("pco_error_stdev", 10, 136, (double)1.0F, (double)0.0F, "mm", false, Profile.Type.FLOAT32)
      );
      // Checksum and pad are appended after field number 10, matching the other templates.
      a6_2.e.addField(new Field("checksum", 252, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.CHECKSUM));
      a6_2.e.addField(new Field("pad", 251, 13, (double)1.0F, (double)0.0F, "", false, Profile.Type.BYTE));
   }

   public a6_2(Mesg mesg) {
      super(mesg);
   }

   public a6_2(Mesg mesg, int ignored) {
      super(mesg);
   }
}
