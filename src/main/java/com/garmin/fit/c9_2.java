/*
 * Defines the template for global message 218, video_settings, whose fields use enum and bit-set
 * profile types, and fills the shared Mesg in e once during class initialization.
 */
package com.garmin.fit;

/**
 * Implements the video_settings FIT message.
 */
public final class c9_2 extends Mesg {

   public static final Mesg e = new Mesg("video_settings", 218);

   static {
      e.addField(new Field("resolution", 0, 2, 1, 0, "", false, Profile.Type.VIDEO_RESOLUTION));

      // overlay is stored as base type 134, a 32-bit unsigned value, so the VIDEO_OVERLAY_BITS
      // flags get 32 bits. resolution and the flag below use one byte each.
      e.addField(new Field("overlay", 1, 134, 1, 0, "", false, Profile.Type.VIDEO_OVERLAY_BITS));

      e.addField(new Field("auto_record_on_startup", 2, 0, 1, 0, "", false, Profile.Type.BOOL));

      e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));

      e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
   }

   public c9_2(final Mesg mesg) {
      super(mesg);
   }

   public c9_2(final Mesg mesg, int ignored) {
      super(mesg);
   }


}
