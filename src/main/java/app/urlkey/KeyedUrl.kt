package app.urlkey

import com.bumptech.glide.load.model.GlideUrl

// identifies the resource by the given key rather than by its URL
class KeyedUrl(sourceUrl: String, val key: String) : GlideUrl(sourceUrl) {
    /**
     * Returns the key passed in, so the source URL plays no part in the key.
     */
    override fun getCacheKey() = key
}
