package mapholder;

import app.collections.EmptyMap;

import java.util.Map;

public final class MapHolder {
    /**
     * Shared instance wrapping EmptyMap.INSTANCE. The field is typed Object, so readers must cast
     * it.
     */
    public static final MapHolder EMPTY = new MapHolder(EmptyMap.INSTANCE);

    public final Object map;

    public MapHolder(Map map) {
        this.map = map;
    }
}
