/*
 * Packs several unrelated buffers into one class, and the constructor and kind decide what data
 * and count mean. The shapes are a growable Object stack (push/pop), a String array filled in
 * pairs, a CharArray text builder, a byte record with a 14-byte header, and a JPEG format plus
 * quality for Glide's Bitmap-to-bytes transcoding. It can also hold a copied Apollo interceptor
 * list with a start index. Most methods cast data to the type they expect, so calling one on a
 * buffer built for another shape fails at the cast. For byte records, readRecord fills the payload
 * and bytes 10–11, writeLongLe fills bytes 0–7, and toString kind 10 decodes them.
 */
package app.buffer

import android.graphics.Bitmap
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.internal.interceptor.RealApolloInterceptorChain
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.garmin.fit.u0_2
import java.io.BufferedInputStream
import java.io.IOException
import java.util.Locale
import java.util.concurrent.Executor

class PayloadBuffer : ResourceTranscoder<Bitmap, ByteArray> {

	/**
	 * Chooses the branch in the byte/array constructor and in toString; for the other constructors
	 * it is only carried along.
	 */
	val kind: Int
	var data: Any?
	var count: Int

	constructor(value: Any?, count: Int, kind: Int) {
		this.kind = kind
		this.data = value
		this.count = count
	}

	/**
	 * Leaves data null, so hasValue reports false until data is assigned.
	 */
	constructor(kind: Int, unused: Char) {
		this.kind = kind
		this.data = null
		this.count = 0
	}

	/**
	 * Kind 8 sets up transcode with JPEG at quality 100. Kind 11 starts count at 255. Any other
	 * kind gets an empty 8-slot stack for push and pop.
	 */
	constructor(kind: Int, mode: Byte) {
		this.kind = kind
		when (kind) {
			8 -> {
				this.data = Bitmap.CompressFormat.JPEG
				this.count = 100
			}

			11 -> {
				this.data = null
				this.count = 255
			}

			else -> {
				this.data = arrayOfNulls<Any>(8)
				this.count = 0
			}
		}
	}

	/**
	 * Kind 10 makes a byte record whose count already equals its full length. Any other kind makes
	 * a String array with count 0, used by appendPair, getStringAt and toString kind 6.
	 */
	constructor(size: Int, kind: Int) {
		this.kind = kind
		when (kind) {
			10 -> {
				val ba = ByteArray(size)
				this.data = ba
				this.count = size
			}

			else -> {
				this.data = arrayOfNulls<String>(size)
				this.count = 0
			}
		}
	}

	constructor(list: ArrayList<*>, index: Int) {
		this.kind = 0
		// An index equal to the list size is allowed and leaves proceed an empty sublist.
		if (index > list.size) {
			throw IllegalArgumentException()
		}
		// The list is copied, so later changes to the caller's list do not change which
		// interceptors proceed sees.
		this.data = ArrayList<Any?>(list)
		this.count = index
	}

	fun push(item: Any?) {
		try {
			val arr = data as Array<Any?>
			// Growth is triggered by the out-of-bounds write itself, and count is only incremented
			// after a successful store.
			arr[count] = item
			count++
		} catch (e: ArrayIndexOutOfBoundsException) {
			val arr = data as Array<Any?>
			// Doubles capacity. For example, 8 full slots with count 8 become 16 slots, and the
			// item lands at index 8 with count 9.
			val fresh = arrayOfNulls<Any>(arr.size * 2)
			System.arraycopy(arr, 0, fresh, 0, arr.size)
			data = fresh
			fresh[count++] = item
		}
	}

	fun pop(): Any? {
		// Returns the last pushed item. The slot keeps its reference and will be overwritten by
		// the next push.
		count--
		val arr = data as Array<Any?>
		return arr[count]
	}

	fun hasValue(): Boolean = data != null

	override fun toString(): String {
		when (kind) {
			9 -> {
				val chars = data as CharArray
				return String(chars, 0, count)
			}

			10 -> {
				// The layout is 8 bytes at offset 0, then three little-endian shorts at 8, 10 and
				// 12, then the payload from 14 up to count.
				val dataLen = count - 14
				val buf = ByteArray(dataLen)
				val bytes = data as ByteArray
				bytes.copyInto(
					destination = buf,
					destinationOffset = 0,
					startIndex = 14,
					endIndex = 14 + dataLen
				)
				val sb = StringBuilder("[")
				for (b in buf) {
					sb.append(" ").append(String.format("%02X", b))
				}
				sb.append(" ]")
				val segmentSize = readUnsignedShortLe(8)
				val dataCrc = readUnsignedShortLe(10)
				val dataOffset = readUnsignedShortLe(12)
				// little-endian 64-bit value at offset 0
				val gpsHours = (bytes[0].toLong() and 0xFFL) or
					((bytes[1].toLong() shl 8) and 0xFF00L) or
					((bytes[2].toLong() shl 16) and 0xFF0000L) or
					((bytes[3].toLong() shl 24) and 0xFF000000L) or
					((bytes[4].toLong() shl 32) and 0xFF00000000L) or
					((bytes[5].toLong() shl 40) and 0xFF0000000000L) or
					((bytes[6].toLong() shl 48) and 0xFF000000000000L) or
					(bytes[7].toLong() shl 56)
				return String.format(
					Locale.ENGLISH,
					"[gps ephemeris epo data] msg id: %1\$d, length: %2\$d," +
						" gps hours: %3\$d, segment size: %4\$d, data crc: 0x%5\$04x," +
						" data offset: %6\$d, data: %7\$s",
					5029,
					count,
					gpsHours,
					segmentSize,
					dataCrc,
					dataOffset,
					sb.toString()
				)
			}

			6 -> {
				// The capacity is only an estimate of 16 chars per entry.
				val sb = StringBuilder(count * 16)
				sb.append("[(size = ").append(count).append(" ) ")
				for (idx in 0 until count) {
					if (idx > 0) sb.append(", ")
					val e = (data as Array<String?>)[idx]
					sb.append('"').append(e).append("\" == ")
						.append(Integer.toHexString(System.identityHashCode(e)))
				}
				sb.append(']')
				return sb.toString()
			}
		}
		return super.toString()
	}

	fun readUnsignedShortLe(offset: Int): Int {
		val bytes = data as ByteArray
		// Masking undoes sign extension. For bytes 0x34 and 0x80 at offset and offset+1, msb is
		// -128 shl 8 = 0xFFFF8000, which masks to 0x8000, so the result is 0x8034.
		val lsb = bytes[offset].toInt() and 0xFF
		val msb = bytes[offset + 1].toInt() shl 8
		return lsb or (msb and 0xFF00)
	}

	override fun transcode(res: Resource<Bitmap>, opts: Options): Resource<ByteArray>? =
		BitmapBytesTranscoder(data as Bitmap.CompressFormat, count).transcode(res, opts)

	/**
	 * Each step receives a new chain pointing at the next index, so this buffer is never advanced.
	 * Calling this once every step has run throws IllegalStateException.
	 */
	fun proceed(request: ApolloInterceptor.InterceptorRequest, executor: Executor, callback: ApolloInterceptor.CallBack) {
		val bufs = data as ArrayList<ApolloInterceptor>
		// Only the interceptors from index count onward run, starting from the first of that
		// sublist.
		RealApolloInterceptorChain(bufs.subList(count, bufs.size)).proceedAsync(request, executor, callback)
	}

	fun appendText(text: String) {
		val len = text.length
		if (len == 0) return
		// This grows the CharArray first so the copy below cannot overflow it.
		ensureCharCapacity(count, len)
		(data as CharArray).let {
			text.toCharArray(
				destination = it,
				destinationOffset = count,
				startIndex = 0,
				endIndex = len
			)
		}
		count += len
	}

	fun appendPair(a: String, b: String) {
		val needed = count + 2
		val buf = data as Array<String?>
		if (needed > buf.size) {
			// Grows to three times the old size, so 4 slots become 12.
			val newLen = buf.size + (buf.size shl 1)
			val bigger = arrayOfNulls<String>(newLen)
			System.arraycopy(buf, 0, bigger, 0, buf.size)
			data = bigger
		}
		(data as Array<String?>)[count] = a
		(data as Array<String?>)[count + 1] = b
		count += 2
	}

	fun getStringAt(i: Int): String? {
		// Valid indices are 0 through count-1, not the array's capacity.
		if (i < 0 || i >= count) {
			throw IllegalArgumentException("Index $i out of valid range; current size: $count.")
		}
		val arr = data as Array<String?>
		return arr[i]
	}

	fun writeLongLe(l: Long) {
		val bytes = data as ByteArray
		// Writes the long little-endian into bytes 0–7, the same order toString kind 10 reads
		// back.
		bytes[0] = l.toByte()
		bytes[1] = (l shr 8).toByte()
		bytes[2] = (l shr 16).toByte()
		bytes[3] = (l shr 24).toByte()
		bytes[4] = (l shr 32).toByte()
		bytes[5] = (l shr 40).toByte()
		bytes[6] = (l shr 48).toByte()
		bytes[7] = (l shr 56).toByte()
	}

	fun ensureCharCapacity(currentLen: Int, extra: Int) {
		val needed = currentLen + extra
		val chars = data as CharArray
		// Grows even when the new text exactly fills the array. For example, size 10 with
		// currentLen 8 and extra 2 gives needed 10, and the array becomes max(10, 16) = 16.
		if (chars.size <= needed) {
			val fallback = currentLen * 2
			val size = if (needed < fallback) fallback else needed
			data = chars.copyOf(size)
		}
	}

	// Reads the payload after a 14-byte header and writes its checksum into bytes 10 and 11.
	@Throws(IOException::class)
	fun readRecord(stream: BufferedInputStream, skip: Int, crcSeed: Int, end: Int): Int {
		var toSkip = skip
		do {
			// skip may return 0 without reaching end of stream. Reading one byte then makes
			// progress or detects the end.
			val done = stream.skip(toSkip.toLong())
			toSkip -= done.toInt()
			if (done == 0L && toSkip > 0) {
				if (stream.read() == -1) {
					throw IOException("Encountered end of stream while trying to skip data")
				}
				toSkip--
			}
		} while (toSkip > 0)
		// A single read may return fewer than end-14 bytes, and count then covers only the bytes
		// actually read.
		val totalRead = stream.read(data as ByteArray, 14, end - 14)
		if (totalRead == -1) {
			throw IOException("Encountered end of stream while trying to read data")
		}
		System.out.println("bytesRead=$totalRead")
		val finalTotal = totalRead + 14
		count = finalTotal

		// The seed is cut to 16 bits and sign-extended, so 0x1FFFF becomes -1.
		var crc = crcSeed.toShort().toInt()
		val bytes = data as ByteArray
		for (idx in 14 until finalTotal) crc = u0_2.a(crc, bytes[idx])
		val out = crc.toShort()
		// Stores the low byte at 10 and the high byte at 11, matching readUnsignedShortLe(10).
		bytes[10] = out.toByte()
		bytes[11] = ((out.toInt() shr 8).toByte())
		return totalRead
	}
}
