/*
 * Wraps one map in an Object field; EMPTY is a shared holder of Kotlin's empty map.
 */
package mapholder;

import kotlin.collections.MapsKt;

import java.util.Map;

public final class MapHolder {
    public static final MapHolder EMPTY = new MapHolder(MapsKt.emptyMap());

    public final Object map;

    public MapHolder(Map map) {
        this.map = map;
    }
}
