/*
 * Builds the music_player_event template (global number 244) at class load. It holds a timestamp,
 * a player state enum, a song time in seconds, and checksum and pad. Both constructors forward a
 * Mesg to the superclass constructor.
 */
package com.garmin.fit;

public final class a5_2 extends Mesg {

   public static final Mesg e = new Mesg("music_player_event", 244);

   static {
      // Unlike the other templates here, the timestamp uses field number 0 rather than 253.
      a5_2.e.addField(new Field("timestamp", 0, 134, (double)1.0F, (double)0.0F, "s", false, Profile.Type.DATE_TIME));
      a5_2.e.addField(new Field("music_player_state", 1, 0, (double)1.0F, (double)0.0F, "", false, Profile.Type.MUSIC_PLAYER_EVENT));
      a5_2.e.addField(new Field("song_time", 2, 132, (double)1.0F, (double)0.0F, "s", false, Profile.Type.UINT16));
      a5_2.e.addField(new Field("checksum", 252, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.CHECKSUM));
      a5_2.e.addField(new Field("pad", 251, 13, (double)1.0F, (double)0.0F, "", false, Profile.Type.BYTE));
   }

   public a5_2(Mesg mesg) {
      super(mesg);
   }

   public a5_2(Mesg mesg, int ignored) {
      super(mesg);
   }
}
