/*
 * Codes the side where radar vehicles are shown as RIGHT (0) or LEFT (1), with INVALID at 255.
 */
package com.garmin.fit;

public enum BikeRadarVehiclesDisplaySide {
   RIGHT((short)0),
   LEFT((short)1),
   INVALID((short)255);

   protected short value;

   BikeRadarVehiclesDisplaySide(short value) {
      this.value = value;
   }
}
