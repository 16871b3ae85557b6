package app.json;

import dh.c_2;
import dh.e;

/**
 * Implementers satisfy both extended interfaces and must supply a JsonElement.
 */
public interface JsonElementWrapper extends e, c_2 {
    JsonElement toElement();
}
