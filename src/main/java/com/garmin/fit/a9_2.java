/*
 * Builds the video_gaming_game_info template (global number 396) at class load. It holds a
 * timestamp, a game type enum, a string game name, and checksum and pad. The constructors forward
 * a Mesg to the superclass constructor.
 */
package com.garmin.fit;

public final class a9_2 extends Mesg {

   public static final Mesg e = new Mesg("video_gaming_game_info", 396);

   static {
      // Here the timestamp has an empty unit string, where the other templates give "s".
      a9_2.e.addField(new Field("timestamp", 253, 134, (double)1.0F, (double)0.0F, "", false, Profile.Type.DATE_TIME));
      a9_2.e.addField(
         new Field("game_type", 0, 0, (double)1.0F, (double)0.0F, "", false, Profile.Type.VIDEO_GAMING_GAME_TYPE)
      );
      a9_2.e.addField(new Field("game_name", 1, 7, (double)1.0F, (double)0.0F, "", false, Profile.Type.STRING));
      a9_2.e.addField(new Field("checksum", 252, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.CHECKSUM));
      a9_2.e.addField(new Field("pad", 251, 13, (double)1.0F, (double)0.0F, "", false, Profile.Type.BYTE));
   }

   public a9_2(Mesg mesg) {
      super(mesg);
   }

   public a9_2(Mesg mesg, int ignored) {
      super(mesg);
   }
}
