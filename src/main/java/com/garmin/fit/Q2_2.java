/*
 * Defines the file_description template, message number 138, for a file's manufacturer, directory,
 * name, flags and a purpose byte. The purpose field gets a subfield whose reading depends on the
 * manufacturer value.
 */
package com.garmin.fit;

public final class Q2_2 extends Mesg {

   public Q2_2(Mesg mesg) {
      super(mesg);
   }

   public Q2_2(Mesg mesg, int i) {
      super(mesg);
   }

   public static final Mesg e;

   static {
      e = new Mesg("file_description", 138);
      e.addField(new Field("message_index", 254, 132, 1.0D, 0.0D, "", false, Profile.Type.MESSAGE_INDEX));
      e.addField(new Field("manufacturer", 0, 132, 1.0D, 0.0D, "", false, Profile.Type.MANUFACTURER));
      e.addField(new Field("directory", 1, 7, 1.0D, 0.0D, "", false, Profile.Type.STRING));
      e.addField(new Field("name", 2, 7, 1.0D, 0.0D, "", false, Profile.Type.STRING));
      e.addField(new Field("flags", 3, 10, 1.0D, 0.0D, "", false, Profile.Type.FILE_FLAGS));
      e.addField(new Field("purpose", 4, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      // "purpose" is read as garmin_file_purpose when field 0 holds one of these values
      e.fields.get(5).subFields.add(new SubField("garmin_file_purpose", 0, 1.0D, 0.0D));
      // The first argument, 0, is the field number of manufacturer as declared above.
      // subFields.get(0) is the subfield just added, and each addMap call registers one more
      // manufacturer value for it.
      e.fields.get(5).subFields.get(0).addMap(0, 1L);
      e.fields.get(5).subFields.get(0).addMap(0, 15L);
      e.fields.get(5).subFields.get(0).addMap(0, 13L);
      e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }
}
