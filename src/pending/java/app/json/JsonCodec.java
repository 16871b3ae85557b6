package app.json;

import dh.d;
import dh.f_2;

/**
 * Combines the two extended interfaces and declares no members of its own.
 */
public interface JsonCodec extends f_2, d {
}
