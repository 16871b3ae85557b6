/*
 * Assigns codes 0 to 2 to three entry points and 255 to INVALID, each kept in a short.
 */
package com.garmin.fit;

public enum HeadphonePairingEntryPoint {
   CONNECTION_PROMPTED((short) 0),
   MUSIC_MANAGER_ADD((short) 1),
   SENSOR_PAGE_ADD((short) 2),
   INVALID((short) 255);

   protected short value;

   HeadphonePairingEntryPoint(final short value) {
      this.value = value;
   }

}
