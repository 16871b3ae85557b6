/*
 * Single-method contract that produces a new D_2 from a D_2 and an h.
 */
package app.converter;

import S0.h;

import U0.D_2;

public interface Converter {
    D_2 transform(D_2 data, h options);
}
