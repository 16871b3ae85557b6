/*
 * Lists wireless sensor kinds, each holding its FIT byte code in value; the codes run from 0 to 40
 * without gaps and then jump to 254 and 255.
 */
package com.garmin.fit;

public enum WirelessSensorType {
    HEART_RATE((short) 0),
    CADENCE((short) 1),
    FOOTPOD((short) 2),
    POWER((short) 3),
    SPEED((short) 4),
    SPEED_CADENCE((short) 5),
    TEMPE((short) 6),
    LEV((short) 7),
    SHIMANO_SHIFTER((short) 8),
    CONTROLS_REMOTE((short) 9),
    CONTROLS_TX((short) 10),
    CONTROL_HUB((short) 11),
    TRAINER((short) 12),
    BIKE_LIGHT((short) 13),
    BIKE_RADAR((short) 14),
    HMD_HANDSHAKING((short) 15),
    SHIFTING((short) 16),
    MUSCLE_OXYGEN((short) 17),
    RUNNING_DYNAMICS((short) 18),
    WEIGHT_SCALE((short) 19),
    TRACKER((short) 20),
    HMD_DATA((short) 21),
    HEADPHONE((short) 22),
    BIKE_AERODYNAMICS((short) 23),
    SMS((short) 24),
    SHIMANO_STEPS((short) 25),
    CLUB_TRACK((short) 26),
    APPLIED_BALLISTICS((short) 27),
    TANK_POD((short) 28),
    CROSS_COUNTRY_SKI((short) 29),
    VECTRONIX((short) 30),
    RANGEFINDER((short) 31),
    GARMIN_LAUNCH_MONITOR((short) 32),
    BALLISTICS((short) 33),
    MARINE_STRM_RX((short) 34),
    IR_HEAT((short) 35),
    XERO_CHRONOGRAPH((short) 36),
    TROLLING_MOTOR((short) 37),
    TACX_TRAINER((short) 38),
    TOPSIDE_BUOY((short) 39),
    CIQ((short) 40),
    /**
     * GENERIC and INVALID break the run: their ordinal() is 41 and 42 while their value is 254 and
     * 255, so any conversion between codes and constants must use value.
     */
    GENERIC((short) 254),
    INVALID((short) 255);

   /**
    * Visible to the package and to subclasses; holds the FIT code of each constant.
    */
   protected short value;

   WirelessSensorType(short value) {
      this.value = value;
   }

}
