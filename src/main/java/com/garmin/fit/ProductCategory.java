/*
 * Six product categories take codes 0 to 5 in declaration order; INVALID takes 0xFF.
 */
package com.garmin.fit;

public enum ProductCategory {

    RUN((short)0),
    BIKE((short)1),
    SWIM((short)2),
    TRIATHLON((short)3),
    OUTDOOR((short)4),
    WELLNESS((short)5),
    INVALID((short)(0xFF));

    protected short value;
    private ProductCategory(short value) {
        this.value = value;
    }

}
