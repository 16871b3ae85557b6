/*
 * Declares methods over a DateTime, an Event, a Short and an EventType.
 */
package com.garmin.fit;

public interface K4_2 {

   void a(DateTime time);
   
   Event b();
   
   Short c();
      
   void d(EventType type);
   
   EventType getEventType();
   
   DateTime getTimestamp();
}
