/*
 * Defines the new_song_event message, global number 243, as a static template e that is filled at
 * class load. It holds a timestamp, start time, title, artist, genre, length and tempo.
 */
package com.garmin.fit;

public final class i5_2  extends Mesg {
   public static final Mesg e = new Mesg("new_song_event",  243);
   static
   {
      // Here timestamp uses field number 0, not 253 as in the other messages in this document, so
      // it has to be looked up by number 0.
      e.addField(new Field("timestamp", 0, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
      // song_start_time is a UINT16 with scale 1, so its raw value is a whole number of seconds.
      e.addField(new Field("song_start_time", 1, 132, 1.0, 0.0, "s", false, Profile.Type.UINT16));
      e.addField(new Field("title", 2, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      e.addField(new Field("artist", 3, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      e.addField(new Field("genre", 4, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      e.addField(new Field("length", 5, 132, 1.0, 0.0, "s", false, Profile.Type.UINT16));
      e.addField(new Field("tempo", 6, 132, 1.0, 0.0, "bpm", false, Profile.Type.UINT16));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

    public i5_2(Mesg mesg) {
        super(mesg);
    }

    public i5_2(Mesg mesg, int ignored) {
        super(mesg);
    }
}
