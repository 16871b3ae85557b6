/*
 * Process-wide singleton that looks up Lottie compositions by string key in an LRU cache. A null
 * key returns null without touching the cache.
 */
package app.lottie;

import androidx.collection.LruCache;
import com.airbnb.lottie.LottieComposition;

public final class LottieCompositionCache {

    public static final LottieCompositionCache INSTANCE = new LottieCompositionCache();
    /**
     * Holds 20 entries; with LruCache's default sizing each entry counts as one, so a 21st
     * insertion evicts the least recently used entry.
     */
    public final LruCache cache = new LruCache(20);


    public final LottieComposition getComposition(String str) {
        // The null check is needed because androidx LruCache.get throws on a null key.
        if (str == null) {
            return null;
        }
        return (LottieComposition) this.cache.get(str);
    }
}
