/*
 * Declares the layout of message 416, "golf_training_info", registered on a static Mesg at class
 * load: a timestamp in seconds, the training type enum, an unscaled 8-bit swing count, then the
 * checksum and pad fields.
 */
package com.garmin.fit;

public final class o3_2 extends Mesg {

   public static final Mesg e = new Mesg("golf_training_info", 416);


   static {
      e.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "s", false, Profile.Type.DATE_TIME));
      e.addField(new Field("training_type", 0, 0, 1.0D, 0.0D, "", false, Profile.Type.GOLF_TRAINING_TYPE));
      e.addField(new Field("num_swings", 1, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public o3_2(Mesg mesg) {
      super(mesg);
   }

   public o3_2(Mesg mesg, int i) {
      super(mesg);
   }
}
