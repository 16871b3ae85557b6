/*
 * Describes the file_creator message, number 49, as the shared Mesg e. The static block fills it
 * with version numbers, two strings, two BOOL flags, checksum and pad, and declares no timestamp
 * field.
 */
package com.garmin.fit;

public final class FileCreatorMesg extends Mesg {
   public static final Mesg e = new Mesg("file_creator", 49);
   
   public FileCreatorMesg(final Mesg mesg) {
      super(mesg);
   }
   
   // The int argument is not used.
   public FileCreatorMesg(final Mesg mesg, final int ignored) {
      super(mesg);
   }
   
   static {
      FileCreatorMesg.e.addField(new Field("software_version", 0, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      FileCreatorMesg.e.addField(new Field("hardware_version", 1, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      // creator_name and os_version share type code 7 and Profile.Type STRING, the pairing used by
      // every string field in this document.
      FileCreatorMesg.e.addField(new Field("creator_name", 2, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      FileCreatorMesg.e.addField(new Field("primary_training_device", 3, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      FileCreatorMesg.e.addField(new Field("primary_activity_tracker", 4, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      FileCreatorMesg.e.addField(new Field("os_version", 5, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      FileCreatorMesg.e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      FileCreatorMesg.e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }
}
