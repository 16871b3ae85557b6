/*
 * Gives AUTOMATIC code 0, MANUAL code 1 and INVALID 255, each kept in value.
 */
package com.garmin.fit;

public enum ObstacleDetectMode
{
   AUTOMATIC((short)0),
   MANUAL((short)1),
   INVALID((short)255);

   protected short value;

   private ObstacleDetectMode(short value)
   {
      this.value = value;
   }
}
