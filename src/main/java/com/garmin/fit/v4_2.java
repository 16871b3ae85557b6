/*
 * Defines global FIT message 399, map_imagery_raster_providers, as a static Mesg template filled
 * once at class load. It holds a message index, one 32-bit provider id, and checksum and pad
 * entries.
 */
package com.garmin.fit;

/**
 * Implementation of FIT message map_imagery_raster_providers.
 */
public final class v4_2 extends Mesg {

   public static final Mesg e = new Mesg("map_imagery_raster_providers", 399);

   static {

      e.addField(new Field("message_index", 254, Fit.BASE_TYPE_UINT16, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));

      // The id is a plain unsigned 32-bit number that is not scaled or offset.
      e.addField(new Field("provider_id", 0, Fit.BASE_TYPE_UINT32, 1.0, 0.0, "", false, Profile.Type.UINT32));


      e.addField(new Field("checksum", 252, Fit.BASE_TYPE_UINT8, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

      e.addField(new Field("pad", 251, Fit.BASE_TYPE_BYTE, 1.0, 0.0, "", false, Profile.Type.BYTE));

   }

   public v4_2(final Mesg mesg) {
      super(mesg);
   }

   public v4_2(final Mesg mesg, int i) {
      super(mesg);
   }


}
