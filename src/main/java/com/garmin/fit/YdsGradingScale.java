/*
 * Maps each climbing grade constant to a fixed one-byte code held in a short. Plain and lettered
 * grades take 0x00 to 0x26, minus and plus variants follow from 0x27 to 0x44, and INVALID sits
 * apart at 0xFF. The code is reachable only through the value field, since the enum offers no
 * lookup from a code back to a constant.
 */
package com.garmin.fit;

public enum YdsGradingScale {
    _5_1((short)0x00),
    _5_2((short)0x01),
    _5_3((short)0x02),
    _5_4((short)0x03),
    _5_5((short)0x04),
    _5_6((short)0x05),
    _5_7((short)0x06),
    _5_8((short)0x07),
    _5_9((short)0x08),
    _5_10((short)0x09),
    _5_10A((short)0x0A),
    _5_10B((short)0x0B),
    _5_10C((short)0x0C),
    _5_10D((short)0x0D),
    _5_11((short)0x0E),
    _5_11A((short)0x0F),
    _5_11B((short)0x10),
    _5_11C((short)0x11),
    _5_11D((short)0x12),
    _5_12((short)0x13),
    _5_12A((short)0x14),
    _5_12B((short)0x15),
    _5_12C((short)0x16),
    _5_12D((short)0x17),
    _5_13((short)0x18),
    _5_13A((short)0x19),
    _5_13B((short)0x1A),
    _5_13C((short)0x1B),
    _5_13D((short)0x1C),
    _5_14((short)0x1D),
    _5_14A((short)0x1E),
    _5_14B((short)0x1F),
    _5_14C((short)0x20),
    _5_14D((short)0x21),
    _5_15((short)0x22),
    _5_15A((short)0x23),
    _5_15B((short)0x24),
    _5_15C((short)0x25),
    _5_15D((short)0x26),
    /**
     * Minus and plus grades start right after _5_15D (0x26), so the codes stay contiguous, and up
     * to here each code equals the constant's ordinal.
     */
    _5_1_MINUS((short)0x27),
    _5_1_PLUS((short)0x28),
    _5_2_MINUS((short)0x29),
    _5_2_PLUS((short)0x2A),
    _5_3_MINUS((short)0x2B),
    _5_3_PLUS((short)0x2C),
    _5_4_MINUS((short)0x2D),
    _5_4_PLUS((short)0x2E),
    _5_5_MINUS((short)0x2F),
    _5_5_PLUS((short)0x30),
    _5_6_MINUS((short)0x31),
    _5_6_PLUS((short)0x32),
    _5_7_MINUS((short)0x33),
    _5_7_PLUS((short)0x34),
    _5_8_MINUS((short)0x35),
    _5_8_PLUS((short)0x36),
    _5_9_MINUS((short)0x37),
    _5_9_PLUS((short)0x38),
    _5_10_MINUS((short)0x39),
    _5_10_PLUS((short)0x3A),
    _5_11_MINUS((short)0x3B),
    _5_11_PLUS((short)0x3C),
    _5_12_MINUS((short)0x3D),
    _5_12_PLUS((short)0x3E),
    _5_13_MINUS((short)0x3F),
    _5_13_PLUS((short)0x40),
    _5_14_MINUS((short)0x41),
    _5_14_PLUS((short)0x42),
    _5_15_MINUS((short)0x43),
    _5_15_PLUS((short)0x44),
    /**
     * INVALID breaks that run: its ordinal is 69 but its code is 0xFF, so ordinal and code cannot
     * be used in place of each other for it.
     */
    INVALID((short)0xFF);

    protected short value;
    private YdsGradingScale(short value) {
        this.value = value;
    }
}
