/*
 * Template for message 389, hsa_configuration_data, built in a static block; S3_2 wraps an
 * existing Mesg.
 */
package com.garmin.fit;

public final class S3_2 extends Mesg {

   public static final Mesg e = new Mesg("hsa_configuration_data", 389);

   static
   {
      e.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "s", false, Profile.Type.DATE_TIME));
      // data holds raw BYTE content, while the separate UINT8 field data_size, number 1, carries a
      // size value alongside it.
      e.addField(new Field("data", 0, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
      e.addField(new Field("data_size", 1, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public S3_2(Mesg mesg) {
      super(mesg);
   }

   public S3_2(Mesg mesg, int i) {
      super(mesg);
   }
}
