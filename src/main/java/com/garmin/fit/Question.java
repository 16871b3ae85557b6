/*
 * Lists the question kinds, each with a short code: SELECT_ONE through TEXT_PAGE use 0 to 5, and
 * INVALID uses 255.
 */
package com.garmin.fit;

public enum Question {
   SELECT_ONE((short)0),
   SELECT_MULTIPLE((short)1),
   NUMBER((short)2),
   STRING((short)3),
   BAR_GRAPH((short)4),
   TEXT_PAGE((short)5),
   INVALID((short)255);
   protected short value;

   private Question(short value) {
      this.value = value;
   }
}
