package com.garmin.fit;

/**
 * Base of the field definitions that a message definition lists (L2_2 for a profile field, h1_2
 * for a developer field): b() answers the field's size in bytes. It also carries the running CRC
 * step that the file transfer code calls as a().
 */
public abstract class u0_2 {

    public abstract int b();

    /** The FIT CRC after adding one byte; the same computation as CRC.get16. */
    public static int a(int crc, byte b) {
        return CRC.get16(crc, b);
    }
}
