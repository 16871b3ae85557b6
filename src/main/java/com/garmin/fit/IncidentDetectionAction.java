/*
 * Lists incident detection actions, each carrying a fixed short code; the codes run 0 to 11
 * without gaps, and INVALID sits apart at 255.
 */
package com.garmin.fit;

public enum IncidentDetectionAction {
   ALERT_START((short) 0),
   CANCELLATION_REQUEST((short) 1),
   CANCELLATION_SUCCESS((short) 2),
   CANCELLATION_SUCCESS_REMOTE((short) 3),
   CONTACT_NOTIFYING_FAIL((short) 4),
   CONTACT_NOTIFYING_SUCCESS((short) 5),
   SAFETY_NOTIFYING_REQUEST((short) 6),
   SAFETY_NOTIFYING_SUCCESS((short) 7),
   SAFETY_NOTIFYING_SUCCESS_REMOTE((short) 8),
   NO_GPS_FIX((short) 9),
   CONTACTS_NOT_READY((short) 10),
   ALERT_ONGOING((short) 11),
   INVALID((short) 255);
   
   /**
    * Holds the code given at construction, readable from within the package.
    */
   protected short value;
   
   private IncidentDetectionAction(short value) {
      this.value = value;
   }   
}
