/*
 * Codes a batter picture as a standard icon (0) or a custom image (1), with INVALID at 255.
 */
package com.garmin.fit;

public enum BatterPictureType {
   STANDARD_ICON((short)0),
   CUSTOM_IMAGE((short)1),
   INVALID((short)255);

   protected short value;

   BatterPictureType(short value) {
      this.value = value;
   }
}
