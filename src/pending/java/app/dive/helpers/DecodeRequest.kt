package app.dive.helpers

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment reader whose `kind` picks the mapper of the target that reads the fragment: kind 0 a
 * media entry of a GraphMediaMapper, kind 17 a site of a SiteMapper.
 */
class DecodeRequest(val target: Any, val kind: Int) : ResponseReader.ObjectReader<Any> {

    override fun read(reader: ResponseReader): Any {
        return when (kind) {
            0 -> (target as GraphMediaMapper).asImageOrVideoMapper.map(reader) as Any
            17 -> (target as SiteMapper).cache.map(reader)
            else -> throw IllegalArgumentException("DecodeRequest kind $kind reads no fragment")
        }
    }
}
