/*
 * Three shared constants, each a c_2 built from a different power of two: 1, 2 and 4.
 */
package app.flags;

import F0.c_2;

public abstract class WindowFlags {
    public static final c_2 FLAG_ONE_SHOT = new c_2(2);
    public static final c_2 FLAG_CLEAR_TOP = new c_2(4);
    public static final c_2 FLAG_DEFAULT = new c_2(1);
}
