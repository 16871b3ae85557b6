/*
 * Keeps a process-wide map from string keys to values handed from one caller to another. put
 * stores a value under the INSTANCE lock, and take removes and returns it under the same lock, so
 * a value from one put can be taken only once.
 */
package app.dive.util3;

import com.garmin.android.apps.dive.util.IDeepCopy;

import java.util.LinkedHashMap;

public final class DeepCopyCache {
    public static final DeepCopyCache INSTANCE = new DeepCopyCache();
    public static final LinkedHashMap cache = new LinkedHashMap();

    public static Object take(String key) {
        synchronized (INSTANCE) {
            // A second take with the same key returns null until another put, and a null key
            // throws NullPointerException at toString.
            return cache.remove(key.toString());
        }
    }

    public static void put(Object value, String key) {
        synchronized (INSTANCE) {
            cache.put(key.toString(), value);
        }
    }

    /** The same store, for callers that give the key first. */
    public static void put(String key, Object value) {
        put(value, key);
    }

    public static void putCopy(String key, IDeepCopy value) {
        // A null value stores null under the key, replacing any earlier entry rather than skipping
        // the put.
        put(value != null ? value.getDeepCopy() : null, key);
    }
}
