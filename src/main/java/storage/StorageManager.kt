package storage

/**
 * The store that DiveHelper's second constructor is handed. Its only caller reads no member of
 * it, so it holds none.
 */
class StorageManager
