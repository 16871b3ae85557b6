/*
 * Defines global FIT message 239, map_profile_extended, as a static Mesg template filled once at
 * class load. It holds a message index, a custom map name, a map type, a map id, a gamma value,
 * and checksum and pad entries.
 */
package com.garmin.fit;

/**
 * Implementation of FIT message map_profile_extended.
 */
public final class w4_2 extends Mesg {

   public static final Mesg e = new Mesg("map_profile_extended", 239);

   static {

      e.addField(new Field("message_index", 254, Fit.BASE_TYPE_UINT16, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));

      // Field numbers here start at 1; no field 0 is defined for this message.
      e.addField(new Field("custom_map_name", 1, Fit.BASE_TYPE_STRING, 1.0, 0.0, "", false, Profile.Type.STRING));

      // The type is stored in a one-byte enum but read through the MAP_TYPE profile type.
      e.addField(new Field("map_type", 2, Fit.BASE_TYPE_ENUM, 1.0, 0.0, "", false, Profile.Type.MAP_TYPE));

      e.addField(new Field("map_id", 3, Fit.BASE_TYPE_UINT32, 1.0, 0.0, "", false, Profile.Type.UINT32));

      // Gamma is a 32-bit float with scale 1.0 and offset 0.0, so it is read exactly as stored.
      e.addField(new Field("gamma_value", 4, Fit.BASE_TYPE_FLOAT32, 1.0, 0.0, "", false, Profile.Type.FLOAT32));

      e.addField(new Field("checksum", 252, Fit.BASE_TYPE_UINT8, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

      e.addField(new Field("pad", 251, Fit.BASE_TYPE_BYTE, 1.0, 0.0, "", false, Profile.Type.BYTE));

   }

   public w4_2(final Mesg mesg) {
      super(mesg);
   }

   public w4_2(final Mesg mesg, int i) {
      super(mesg);
   }


}
