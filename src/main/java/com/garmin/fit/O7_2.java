/*
 * Bundles an int a and a long b as public fields, nothing more.
 */
package com.garmin.fit;

public final class O7_2 {
   public int a;
   public long b;
}
