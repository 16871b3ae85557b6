// Stand-in for the GraphQL client's SQLite record cache (apollo-normalized-cache-sqlite 2.5.14), which the registry
// does not serve: the records are kept in memory by the served LruNormalizedCacheFactory, so the cache works for the
// life of the process but is not written to disk.
package com.apollographql.apollo.cache.normalized.sql

import android.content.Context
import com.apollographql.apollo.cache.normalized.NormalizedCache
import com.apollographql.apollo.cache.normalized.NormalizedCacheFactory
import com.apollographql.apollo.cache.normalized.RecordFieldJsonAdapter
import com.apollographql.apollo.cache.normalized.lru.EvictionPolicy
import com.apollographql.apollo.cache.normalized.lru.LruNormalizedCacheFactory

class SqlNormalizedCacheFactory(context: Context, name: String? = "apollo.db") : NormalizedCacheFactory<NormalizedCache>() {
    private val inMemory = LruNormalizedCacheFactory(EvictionPolicy.NO_EVICTION)

    override fun create(recordFieldAdapter: RecordFieldJsonAdapter): NormalizedCache = inMemory.create(recordFieldAdapter)
}
