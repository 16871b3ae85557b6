package app.urlkey

import urlmodel.UrlModel

// identifies the resource by the given key rather than by its URL
class KeyedUrl(sourceUrl: String, val key: String) : UrlModel(sourceUrl) {
    /**
     * Returns the key passed in, so the source URL plays no part in the key.
     */
    override fun urlKey() = key
}
