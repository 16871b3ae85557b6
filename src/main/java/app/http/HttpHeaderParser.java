/*
 * Zero-argument function whose id chooses what to derive from a cache entry's headers. An id of 0
 * parses Cache-Control directives; any other id parses the Content-Type header into a media type.
 */
package app.http;

import okhttp3.CacheControl;
import okhttp3.MediaType;

public final class HttpHeaderParser implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final CacheEntry parser;

    public HttpHeaderParser(CacheEntry cacheEntry, int i) {
        this.id = i;
        this.parser = cacheEntry;
    }

    @Override
    public final Object invoke() {
        CacheEntry cacheEntry = this.parser;
        switch (this.id) {
            case 0:
                return CacheControl.Companion.parse(cacheEntry.getHeaders());
            default:
                String str = cacheEntry.getHeaders().get("Content-Type");
                // Without a Content-Type header, the result is null and no parse is attempted.
                if (str == null) {
                    return null;
                }
                return MediaType.Companion.parse(str);
        }
    }
}
