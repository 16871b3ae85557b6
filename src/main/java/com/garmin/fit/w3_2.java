/*
 * Defines global FIT message 433, guest_round_info, as a static Mesg template filled once at class
 * load. It holds a timestamp, a message index, a player name and player index, and two tee-box
 * groups. Each group has a name, slope, rating and type. Checksum and pad entries come last.
 */
package com.garmin.fit;

/**
 * Implementation of FIT message guest_round_info.
 */
public final class w3_2 extends Mesg {

   public static final Mesg e = new Mesg("guest_round_info", 433);

   static {

      e.addField(new Field("timestamp", 253, Fit.BASE_TYPE_UINT32, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));

      e.addField(new Field("message_index", 254, Fit.BASE_TYPE_UINT16, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));

      e.addField(new Field("player_name", 0, Fit.BASE_TYPE_STRING, 1.0, 0.0, "", false, Profile.Type.STRING));

      // The player index is one unsigned byte, so 0 to 255.
      e.addField(new Field("player_index", 1, Fit.BASE_TYPE_UINT8, 1.0, 0.0, "", false, Profile.Type.UINT8));

      e.addField(new Field("tee_box_used", 2, Fit.BASE_TYPE_STRING, 1.0, 0.0, "", false, Profile.Type.STRING));

      // Slope is one unsigned byte with scale 1.0, so it is stored as a whole number from 0 to
      // 255.
      e.addField(new Field("tee_box_slope", 3, Fit.BASE_TYPE_UINT8, 1.0, 0.0, "", false, Profile.Type.UINT8));

      // Rating is a 32-bit float, so fractional ratings keep their decimals without any scale.
      e.addField(new Field("tee_box_rating", 4, Fit.BASE_TYPE_FLOAT32, 1.0, 0.0, "", false, Profile.Type.FLOAT32));

      // The type is stored in a one-byte enum but read through the GOLF_TEE_BOX profile type.
      e.addField(new Field("tee_box_type", 5, Fit.BASE_TYPE_ENUM, 1.0, 0.0, "", false, Profile.Type.GOLF_TEE_BOX));

      // Fields 6 to 9 repeat the layout of fields 2 to 5 for a second tee box, with the same types
      // in the same order.
      e.addField(new Field("second_tee_box_used", 6, Fit.BASE_TYPE_STRING, 1.0, 0.0, "", false, Profile.Type.STRING));

      e.addField(new Field("second_tee_box_slope", 7, Fit.BASE_TYPE_UINT8, 1.0, 0.0, "", false, Profile.Type.UINT8));

      e.addField(new Field("second_tee_box_rating", 8, Fit.BASE_TYPE_FLOAT32, 1.0, 0.0, "", false, Profile.Type.FLOAT32));

      e.addField(new Field("second_tee_box_type", 9, Fit.BASE_TYPE_ENUM, 1.0, 0.0, "", false, Profile.Type.GOLF_TEE_BOX));

      e.addField(new Field("checksum", 252, Fit.BASE_TYPE_UINT8, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

      e.addField(new Field("pad", 251, Fit.BASE_TYPE_BYTE, 1.0, 0.0, "", false, Profile.Type.BYTE));

   }

   public w3_2(final Mesg mesg) {
      super(mesg);
   }

   public w3_2(final Mesg mesg, int i) {
      super(mesg);
   }


}
