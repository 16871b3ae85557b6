/*
 * Describes the vector3_inter_cal message, number 255, as the shared Mesg e. It starts with
 * message_index at field 254, followed by eight numeric fields, checksum and pad; every unit
 * string here is empty.
 */
package com.garmin.fit;

public final class Vector3InterCalMesg extends Mesg {
   public static final Mesg e = new Mesg("vector3_inter_cal", 255);
   
   public Vector3InterCalMesg(final Mesg mesg) {
      super(mesg);
   }
   
   // The int argument is not used.
   public Vector3InterCalMesg(final Mesg mesg, final int ignored) {
      super(mesg);
   }
   
   static {
      Vector3InterCalMesg.e.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
      // Scale 16 stores force in sixteenths: a stored 48 reads as 3; pco uses the same scale on a
      // SINT16.
      Vector3InterCalMesg.e.addField(new Field("force", 0, 134, 16.0, 0.0, "", false, Profile.Type.UINT32));
      Vector3InterCalMesg.e.addField(new Field("pco", 1, 131, 16.0, 0.0, "", false, Profile.Type.SINT16));
      Vector3InterCalMesg.e.addField(new Field("temperature", 2, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      Vector3InterCalMesg.e.addField(new Field("num_points", 3, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      Vector3InterCalMesg.e.addField(new Field("strain_offset", 4, 131, 1.0, 0.0, "", false, Profile.Type.SINT16));
      Vector3InterCalMesg.e.addField(new Field("vex_offset", 5, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      // Scale 16384 on a SINT16 spans -2 up to just under 2: a stored -8192 reads as -0.5.
      Vector3InterCalMesg.e.addField(new Field("flexure_align", 6, 131, 16384.0, 0.0, "", false, Profile.Type.SINT16));
      Vector3InterCalMesg.e.addField(new Field("strain_mag", 7, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      Vector3InterCalMesg.e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      Vector3InterCalMesg.e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }
}
