package com.garmin.fit;

/**
 * One slice of a field's bits that unpacks into another field of the same message: the target
 * field number, whether the value accumulates across messages (a rolling counter), its width in
 * bits and the scale and offset of the target. The components of a field take consecutive bits,
 * least significant first, in list order.
 */
public class FieldComponent {

    public final int fieldNum;
    public final boolean accumulate;
    public final int bits;
    public final double scale;
    public final double offset;

    public FieldComponent(int fieldNum, boolean accumulate, int bits, double scale, double offset) {
        this.fieldNum = fieldNum;
        this.accumulate = accumulate;
        this.bits = bits;
        this.scale = scale;
        this.offset = offset;
    }
}
