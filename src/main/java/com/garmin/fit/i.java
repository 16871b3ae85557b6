/*
 * Defines the activity_data message, global number 57, as a static template e that is built at
 * class load. Its fields cover position, altitude, heart rate, speed, power and related samples.
 * Several fields use a scale or an offset so that small integer types can hold decimal values.
 */
package com.garmin.fit;

public final class i  extends Mesg {
   public static final Mesg e = new Mesg("activity_data",  57);
   static
   {
      e.addField(new Field("device_index", 0, 2, 1.0, 0.0, "", false, Profile.Type.DEVICE_INDEX));
      // Latitude and longitude are signed 32-bit values in semicircles, not degrees.
      e.addField(new Field("position_lat", 1, 133, 1.0, 0.0, "semicircles", false, Profile.Type.SINT32));
      e.addField(new Field("position_long", 2, 133, 1.0, 0.0, "semicircles", false, Profile.Type.SINT32));
      // The value is raw / 5 - 500, so a raw 2600 gives 2600 / 5 - 500 = 20 m, and a raw 0 gives
      // -500 m.
      e.addField(new Field("altitude", 3, 132, 5.0, 500.0, "m", false, Profile.Type.UINT16));
      e.addField(new Field("heart_rate", 4, 2, 1.0, 0.0, "bpm", false, Profile.Type.UINT8));
      e.addField(new Field("calories", 5, 2, 1.0, 0.0, "kcal", false, Profile.Type.UINT8));
      e.addField(new Field("cadence", 6, 2, 1.0, 0.0, "rpm", false, Profile.Type.UINT8));
      e.addField(new Field("cycles", 7, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      // This is a UINT8 with scale 100, so a raw 250 reads as 2.50 m.
      e.addField(new Field("cycle_length", 8, 2, 100.0, 0.0, "m", false, Profile.Type.UINT8));
      // Scale 1000 gives millimetre-per-second steps: a raw 5500 reads as 5.5 m/s.
      e.addField(new Field("speed", 9, 132, 1000.0, 0.0, "m/s", false, Profile.Type.UINT16));
      // Scale 100 on a UINT16 gives a raw 12345 as 123.45 m.
      e.addField(new Field("distance", 10, 132, 100.0, 0.0, "m", false, Profile.Type.UINT16));
      e.addField(new Field("power", 11, 132, 1.0, 0.0, "watts", false, Profile.Type.UINT16));
      // The signed type allows a downhill grade, so a raw -250 reads as -2.5 %.
      e.addField(new Field("grade", 12, 131, 100.0, 0.0, "%", false, Profile.Type.SINT16));
      e.addField(new Field("resistance", 13, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("temperature", 14, 1, 1.0, 0.0, "C", false, Profile.Type.SINT8));
      e.addField(new Field("swim_stroke", 15, 0, 1.0, 0.0, "", false, Profile.Type.SWIM_STROKE));
      // Scale 100 gives steps of hundredths of a second, so a raw 75 reads as 0.75 s.
      e.addField(new Field("latency", 16, 132, 100.0, 0.0, "s", false, Profile.Type.UINT16));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

    public i(Mesg mesg) {
        super(mesg);
    }

    public i(Mesg mesg, int ignored) {
        super(mesg);
    }
}
