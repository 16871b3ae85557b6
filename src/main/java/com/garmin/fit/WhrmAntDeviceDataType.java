/*
 * Device data kinds coded 0 to 2 in value, with INVALID as 255.
 */
package com.garmin.fit;

public enum WhrmAntDeviceDataType {
    TRUTH_HR((short) 0),
    TRUTH_CADENCE((short) 1),
    COMPETITION_HR((short) 2),
    INVALID((short) 255);

   protected short value;

   WhrmAntDeviceDataType(short value) {
      this.value = value;
   }

}
