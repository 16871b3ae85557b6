package app.http;

import okhttp3.Request;

/**
 * Immutable pairing of an HTTP request with its associated cache entry.
 */
public final class RequestContext {
    public final CacheEntry entry;
    public final Request request;

    public RequestContext(Request request, CacheEntry cacheEntry) {
        this.request = request;
        this.entry = cacheEntry;
    }
}
