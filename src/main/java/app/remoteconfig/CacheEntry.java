package app.remoteconfig;

/**
 * One cached remote-config response, as ConfigCache stores it: key (the request URL), version (the
 * HTTP status code), source (the status message), headers (name to list of values) and body.
 */
public final class CacheEntry {
    public final int kind;
    public Object key;
    public int version;
    public Object source;
    public Object headers;
    public Object body;

    public CacheEntry(int kind) {
        this.kind = kind;
    }
}
