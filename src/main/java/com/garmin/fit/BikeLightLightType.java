/*
 * Maps each bike light type to a code from 0 to 7, with INVALID at 255. RESERVED_0 takes code 1
 * and RESERVED_1 takes code 6, between the named types.
 */
package com.garmin.fit;

public enum BikeLightLightType {
   HEADLIGHT((short)0),
   RESERVED_0((short)1),
   TAILLIGHT((short)2),
   SIGNAL_LIGHT_CONFIGURABLE((short)3),
   SIGNAL_LIGHT_LEFT((short)4),
   SIGNAL_LIGHT_RIGHT((short)5),
   RESERVED_1((short)6),
   OTHER((short)7),
   INVALID((short)255);

   protected short value;

   BikeLightLightType(short value) {
      this.value = value;
   }
}
