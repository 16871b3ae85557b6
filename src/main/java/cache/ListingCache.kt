package cache

/**
 * The listing state of one device's transfer queue. AgentQueueHelper holds one and replaces it
 * with a fresh one whenever full file listings are forced (NO_CACHE_ALLOWED).
 */
class ListingCache
