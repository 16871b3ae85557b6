package app.buffer

import app.controls.TypeTransformer
import app.controls.ValueProvider
import app.dive.helpers.DecodeRequest
import app.io.CompressedResult
import app.io.ConsumerTunnel
import entry.Entry
import pool.CharBufferPools
import pool.PoolLimits

/**
 * Library code that R8 had merged into PayloadBuffer: a schema datatype's text transform (the
 * TypeTransformer role), a serialization library's char-array pool release and the entry-array
 * constructor that only that role builds. Their types are in no file and no app file calls them.
 * Moved here unchanged; this file stays out of the build.
 */
internal class PayloadBufferLibraryCopies : TypeTransformer {
	constructor(count: Int, entries: Array<Entry>) {
		this.kind = 3
		this.count = count
		this.data = entries
	}

	override fun asText(req: DecodeRequest): ConsumerTunnel {
		val provider = data as ValueProvider
		return CompressedResult(provider.provide(req), count)
	}

	/**
	 * The array returns to the shared pool only while the pool total stays under
	 * PoolLimits.MAX_TOTAL_SIZE. Otherwise it is dropped. Access is synchronized because the pool
	 * is shared.
	 */
	fun recycle() {
		val recycler = CharBufferPools.shared
		val chars = data as CharArray
		synchronized(recycler) {
			val current = recycler.totalSize
			if (chars.size + current < PoolLimits.MAX_TOTAL_SIZE) {
				recycler.totalSize = current + chars.size
				recycler.arrays.addLast(chars)
			}
		}
	}
}
