package app.settings8;

import java.util.LinkedHashMap;

public final class SettingsCache {

    public final static SettingsCache instance = new SettingsCache();

    /**
     * Insertion-ordered maps, static and shared by every caller.
     */
    public static final LinkedHashMap cache = new LinkedHashMap();

    public static final LinkedHashMap pending = new LinkedHashMap();

    public static String currentKey;

    /** The cached text under key in cache, or null. */
    public final String get(String key) {
        return (String) cache.get(key);
    }

    /** Stores value under key in cache. */
    @SuppressWarnings("unchecked")
    public final void put(String key, String value) {
        cache.put(key, value);
    }
}
