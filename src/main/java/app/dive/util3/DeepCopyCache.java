package app.dive.util3;

import com.garmin.android.apps.dive.util.IDeepCopy;

import java.util.LinkedHashMap;

public final class DeepCopyCache {
    public static final DeepCopyCache INSTANCE = new DeepCopyCache();
    public static final LinkedHashMap cache = new LinkedHashMap();

    /**
     * Reading removes the entry, so a second take for that key returns null.
     */
    public final Object take(String key) {
        synchronized (this) {
            return cache.remove(key.toString());
        }
    }

    public final void put(Object value, String key) {
        synchronized (this) {
            cache.put(key.toString(), value);
        }
    }

    /**
     * Stores a deep copy, and null stays null.
     */
    public final void putCopy(String key, IDeepCopy value) {
        this.put(value != null ? value.getDeepCopy() : null, key);
    }
}
