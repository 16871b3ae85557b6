/*
 * Defines the spindle_enter_temperature_cal_mode message, number 110, as a static template holding
 * a one-byte flash_key and an enumerated calibration option; the constructors wrap an existing
 * Mesg.
 */
package com.garmin.fit;

public final class SpindleEnterTemperatureCalMode extends Mesg {
   public static final Mesg spindleEnterTemperatureCalMode = new Mesg("spindle_enter_temperature_cal_mode", 110);

   public SpindleEnterTemperatureCalMode(Mesg mesg) {
      super(mesg);
   }

   public SpindleEnterTemperatureCalMode(Mesg that, int copy) {
      super(that);
   }

   static {
      spindleEnterTemperatureCalMode.addField(new Field("flash_key", 0, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      // The option is an enum whose values come from the SPINDLE_TEMPERATURE_CAL_OPTION profile
      // type, not a plain integer.
      spindleEnterTemperatureCalMode.addField(new Field("option", 1, 0, 1.0D, 0.0D, "", false, Profile.Type.SPINDLE_TEMPERATURE_CAL_OPTION));
      spindleEnterTemperatureCalMode.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      spindleEnterTemperatureCalMode.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }
}
