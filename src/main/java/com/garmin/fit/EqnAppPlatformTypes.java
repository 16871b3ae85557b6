/*
 * Maps each app platform constant to a fixed short code, with 255 kept for INVALID.
 */
package com.garmin.fit;

public enum EqnAppPlatformTypes {
   UNKNOWN((short) 0),
   CIQ((short) 1),
   ANDROID((short) 2),
   IOS((short) 3),
   INVALID((short) 255);

   protected short value;
   private EqnAppPlatformTypes(short value) {
      this.value = value;
   }
}
