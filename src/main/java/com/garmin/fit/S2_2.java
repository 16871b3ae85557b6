/*
 * Callback contract whose single method b receives an R2_2 argument.
 */
package com.garmin.fit;

public interface S2_2 {

   void b(R2_2 event);
}
