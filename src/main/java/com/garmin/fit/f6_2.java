/*
 * Single-method callback interface: implementers receive an e6_2 through c, so a lambda can
 * implement it.
 */
package com.garmin.fit;

public interface f6_2 {
    void c(e6_2 event);
}
