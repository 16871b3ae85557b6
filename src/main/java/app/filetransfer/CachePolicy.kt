package app.filetransfer

/**
 * Whether a sync may take download items from the local cache instead of the server:
 * [DEFAULT] lets each agent decide, [NO_CACHE_ALLOWED] never, [DOWNLOAD_CACHE_PREFERRED] first.
 */
enum class CachePolicy {
    DEFAULT,
    NO_CACHE_ALLOWED,
    DOWNLOAD_CACHE_PREFERRED,
}
