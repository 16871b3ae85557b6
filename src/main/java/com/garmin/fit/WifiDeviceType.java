/*
 * One device kind, coded 0 in value; INVALID takes 255.
 */
package com.garmin.fit;

public enum WifiDeviceType {
    FITNESS_EQUIPMENT((short) 0),
    INVALID((short) 255);

   protected short value;

   WifiDeviceType(short value) {
      this.value = value;
   }

}
