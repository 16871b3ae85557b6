package com.garmin.fit;

/**
 * Constants of the FIT file format: the base type numbers that a field definition carries (the
 * high bit marks the multi-byte types, whose byte order the record header gives) and the invalid
 * value of each base type, which marks a field that holds no data.
 */
public final class Fit {

    public static final int BASE_TYPE_ENUM = 0x00;
    public static final int BASE_TYPE_SINT8 = 0x01;
    public static final int BASE_TYPE_UINT8 = 0x02;
    public static final int BASE_TYPE_SINT16 = 0x83;
    public static final int BASE_TYPE_UINT16 = 0x84;
    public static final int BASE_TYPE_SINT32 = 0x85;
    public static final int BASE_TYPE_UINT32 = 0x86;
    public static final int BASE_TYPE_STRING = 0x07;
    public static final int BASE_TYPE_FLOAT32 = 0x88;
    public static final int BASE_TYPE_FLOAT64 = 0x89;
    public static final int BASE_TYPE_UINT8Z = 0x0A;
    public static final int BASE_TYPE_UINT16Z = 0x8B;
    public static final int BASE_TYPE_UINT32Z = 0x8C;
    public static final int BASE_TYPE_BYTE = 0x0D;
    public static final int BASE_TYPE_SINT64 = 0x8E;
    public static final int BASE_TYPE_UINT64 = 0x8F;
    public static final int BASE_TYPE_UINT64Z = 0x90;

    /** Invalid value of an sint8 field, as the Byte that the field holds. */
    public static final Byte SINT8_INVALID = (byte) 0x7F;
    /** Invalid value of an enum or uint8 field, as the Short that the field holds. */
    public static final Short UINT8_INVALID = (short) 0xFF;

    private Fit() {
    }

    /** Size in bytes of one value of the given base type (1 for strings and unknown types). */
    public static int baseTypeSize(int baseType) {
        switch (baseType & 0x1F) {
            case 0x03:
            case 0x04:
            case 0x0B:
                return 2;
            case 0x05:
            case 0x06:
            case 0x08:
            case 0x0C:
                return 4;
            case 0x09:
            case 0x0E:
            case 0x0F:
            case 0x10:
                return 8;
            default:
                return 1;
        }
    }
}
