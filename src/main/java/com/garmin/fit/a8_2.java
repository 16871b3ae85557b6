/*
 * Builds the tank_update template (global number 319) at class load. It holds a timestamp, an ANT
 * channel id for the sensor, a scaled pressure, depth and distance, and checksum and pad. The
 * constructors forward a Mesg to the superclass.
 */
package com.garmin.fit;

public final class a8_2 extends Mesg {

   public static final Mesg e = new Mesg("tank_update", 319);

   static {
      a8_2.e.addField(new Field("timestamp", 253, 134, (double)1.0F, (double)0.0F, "s", false, Profile.Type.DATE_TIME));
      a8_2.e.addField(new Field("sensor", 0, 140, (double)1.0F, (double)0.0F, "", false, Profile.Type.ANT_CHANNEL_ID));
      // At scale 100, a raw 20000 reads as 200 bar.
      a8_2.e.addField(new Field("pressure", 1, 132, (double)100.0F, (double)0.0F, "bar", false, Profile.Type.UINT16));
      // At scale 1000, a raw 18500 reads as 18.5 m.
      a8_2.e.addField(new Field("depth", 2, 134, (double)1000.0F, (double)0.0F, "m", false, Profile.Type.UINT32));
      a8_2.e.addField(new Field("distance", 3, 134, (double)100.0F, (double)0.0F, "m", false, Profile.Type.UINT32));
      a8_2.e.addField(new Field("checksum", 252, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.CHECKSUM));
      a8_2.e.addField(new Field("pad", 251, 13, (double)1.0F, (double)0.0F, "", false, Profile.Type.BYTE));
   }

   public a8_2(Mesg mesg) {
      super(mesg);
   }

   public a8_2(Mesg mesg, int ignored) {
      super(mesg);
   }
}
