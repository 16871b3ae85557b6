package app.dive.helpers

import com.apollographql.apollo.api.internal.ResponseReader
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Fragment reader whose `kind` picks the mapper of the target that reads the fragment: kind 0 a
 * media entry of a GraphMediaMapper, kind 17 a site of a SiteMapper. Kind 25 has no target and
 * holds the XTEA round keys of TeaCipher.
 */
class DecodeRequest(val target: Any?, val kind: Int) : ResponseReader.ObjectReader<Any> {

    /** Kind 25: the 64 round keys that [setKey] derives, two for each of the 32 rounds. */
    @JvmField
    var keySchedule: Any? = null

    constructor(kind: Int) : this(null, kind)

    /** Kind 25: reads the 16-byte [key] as four little-endian words and precomputes the round keys. */
    fun setKey(key: ByteArray) {
        val buffer = ByteBuffer.wrap(key).order(ByteOrder.LITTLE_ENDIAN)
        val words = IntArray(4) { buffer.getInt(it * 4) }
        val schedule = IntArray(64)
        var sum = 0
        for (round in 0 until 32) {
            schedule[round * 2] = sum + words[sum and 3]
            sum += -0x61c88647 // 0x9E3779B9
            schedule[round * 2 + 1] = sum + words[(sum ushr 11) and 3]
        }
        keySchedule = schedule
    }

    override fun read(reader: ResponseReader): Any {
        return when (kind) {
            0 -> (target as GraphMediaMapper).asImageOrVideoMapper.map(reader) as Any
            17 -> (target as SiteMapper).cache.map(reader)
            else -> throw IllegalArgumentException("DecodeRequest kind $kind reads no fragment")
        }
    }
}
