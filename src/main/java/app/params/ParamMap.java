/*
 * Declares a final HashMap subtype with raw typing that adds no members of its own.
 */
package app.params;

import java.util.HashMap;

public final class ParamMap extends HashMap {
}
