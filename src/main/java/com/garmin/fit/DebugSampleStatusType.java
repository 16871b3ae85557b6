/*
 * Debug sample status kinds, each mapped to a fixed short code, with INVALID set apart at 255
 * after the run 0 to 4.
 */
package com.garmin.fit;

public enum DebugSampleStatusType {
   WHR_STATUS_TAG_VALUE((short)0),
   WHR_CURRENT_GAIN_STATUS_KVP((short)1),
   WHR_STATUS_KVP((short)2),
   WHR_AGC_CONFIG_STATUS_KVP((short)3),
   WHR_HR_USAGE((short)4),
   INVALID((short)255);

   protected short value;

   private DebugSampleStatusType(short value) {
      this.value = value;
   }
}
