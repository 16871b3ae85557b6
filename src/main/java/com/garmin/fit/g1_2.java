package com.garmin.fit;

import scaling.ScaledField;

public final class g1_2 extends ScaledField {
    public h1_2 g;

    /**
     * Every getter dereferences g; the copy constructor leaves g null, so it must be assigned
     * before any getter runs.
     */
    public g1_2(h1_2 g) {
        super(1);
        this.g = g;
    }

    public g1_2(ScaledField source) {
        super(source);
    }

    // String field 3 of the message, or null when the message or its definition is missing.
    @Override
    public final String getName() {
        Mesg mesg = this.g.b;
        if ((mesg != null) && (this.g.c != null)) {
            return mesg.getFieldStringValue(3);
        }
        return null;
    }

    // Byte field 7 of the message; 0 when missing or invalid.
    @Override
    public final double getOffset() {
        Mesg mesg = this.g.b;
        if ((mesg != null) && (this.g.c != null) && (mesg.getFieldByteValue(7) != null)) {
            if (!this.g.b.getFieldByteValue(7).equals(Fit.SINT8_INVALID)) {
                // The byte is sign-extended, so a stored 0xFF gives an offset of -1.0.
                return (short)this.g.b.getFieldByteValue(7).byteValue();
            }
        }
        return 0.0D;
    }

    // Short field 6 of the message; 1 when missing or invalid.
    @Override
    public final double getScale() {
        Mesg mesg = this.g.b;
        if ((mesg != null)
                && (this.g.c != null)
                && (mesg.getFieldShortValue(6) != null)) {
            if (!this.g.b.getFieldShortValue(6).equals(Fit.UINT8_INVALID)) {
                // Read as a signed short, so a stored 0x8000 gives a scale of -32768.0.
                return this.g.b.getFieldShortValue(6).shortValue();
            }
        }
        return 1.0D;
    }

    @Override
    public final int getSize() {
        // Unlike the other getters, this reads g.e without checking g.b or g.c.
        return this.g.e;
    }
}
