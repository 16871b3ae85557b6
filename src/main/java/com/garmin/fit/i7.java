/*
 * Defines the solar_instantaneous_data message, global number 318, as a static template e that is
 * filled once at class load. The constructors wrap an existing Mesg.
 */
package com.garmin.fit;

public final class i7  extends Mesg {
   public static final Mesg e = new Mesg("solar_instantaneous_data",  318);
   static
   {
      e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
      // Scale 100 gives two decimal places, so a raw 8550 reads as 85.50.
      e.addField(new Field("charge_percent", 0, 132, 100.0, 0.0, "", false, Profile.Type.UINT16));
      // charge_status and quality store UINT16 raw values that are typed as bit-set profile types
      // rather than plain numbers.
      e.addField(new Field("charge_status", 1, 132, 1.0, 0.0, "", false, Profile.Type.SOLAR_CHARGE_STATUS_BITS));
      e.addField(new Field("quality", 2, 132, 1.0, 0.0, "", false, Profile.Type.SOLAR_QUALITY_BITS));
      // The gain is a UINT32 in milliseconds with scale 1.
      e.addField(new Field("activity_time_gain_ms", 3, 134, 1.0, 0.0, "ms", false, Profile.Type.UINT32));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

    public i7(Mesg mesg) {
        super(mesg);
    }

    public i7(Mesg mesg, int ignored) {
        super(mesg);
    }
}
