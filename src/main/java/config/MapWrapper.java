/*
 * Holds one map as given; EMPTY shares one immutable empty map for the case with no entries.
 */
package config;

import java.util.Collections;
import java.util.Map;

public final class MapWrapper {
    public static final MapWrapper EMPTY = new MapWrapper(Collections.emptyMap());
    public final Map map;

    public MapWrapper(Map map) {
        this.map = map;
    }
}
