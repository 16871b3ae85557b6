package app.cache.keys;

import app.request.RequestOptions;

/**
 * Converts any object to String key.
 */
public interface KeyGenerator<T> {

    /**
     * Implementations may ignore apiConfig; FileKeyGenerator builds its key from the file alone.
     */
    String toKey(T source, RequestOptions apiConfig);
}
