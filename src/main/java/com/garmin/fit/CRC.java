package com.garmin.fit;

/**
 * The 16-bit CRC that FIT files and their transfers end with (reflected polynomial 0xA001,
 * computed a nibble at a time), fed one byte at a time from a start value of 0.
 */
public final class CRC {

    private static final int[] TABLE = {
        0x0000, 0xCC01, 0xD801, 0x1400, 0xF001, 0x3C00, 0x2800, 0xE401,
        0xA001, 0x6C00, 0x7800, 0xB401, 0x5000, 0x9C01, 0x8801, 0x4400
    };

    private CRC() {
    }

    /** The CRC after adding one byte to the running value crc. */
    public static int get16(int crc, byte b) {
        int tmp = TABLE[crc & 0xF];
        crc = (crc >> 4) & 0x0FFF;
        crc = crc ^ tmp ^ TABLE[b & 0xF];
        tmp = TABLE[crc & 0xF];
        crc = (crc >> 4) & 0x0FFF;
        crc = crc ^ tmp ^ TABLE[(b >> 4) & 0xF];
        return crc;
    }
}
