/*
 * Defines the respiration_rate_wake_average message, global number 298, as a static template e
 * that is built at class load.
 */
package com.garmin.fit;

public final class i6_2  extends Mesg {
   public static final Mesg e = new Mesg("respiration_rate_wake_average",  298);
   static
   {
      e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      // Both averages use scale 100 on a signed 16-bit value. A raw 1425 reads as 14.25
      // breaths/min.
      e.addField(new Field("respiration_rate_daily_wake_average", 0, 131, 100.0, 0.0, "breaths/min", false, Profile.Type.SINT16));
      e.addField(new Field("respiration_rate_long_term_wake_average", 1, 131, 100.0, 0.0, "breaths/min", false, Profile.Type.SINT16));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

    public i6_2(Mesg mesg) {
        super(mesg);
    }

    public i6_2(Mesg mesg, int ignored) {
        super(mesg);
    }
}
