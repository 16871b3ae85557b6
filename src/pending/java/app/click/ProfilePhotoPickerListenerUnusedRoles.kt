// Roles of ProfilePhotoPickerListener that no file creates: the HMAC tag (a Tink PRF copied inline,
// with the minified Tink types ad.a_2 and dd.r_2), the request factory built from a RequestConfig,
// and the two hash tables of the no-argument constructor. Moved out of ProfilePhotoPickerListener.kt
// unchanged; stays out of the build.
package app.click

import app.builders.BuildResult
import app.builders.ResultBuilder
import app.config.RequestConfig
import app.dive.helpers.RequestInput
import app.requests.RequestEntry
import app.requests.RequestFactory
import app.requests.RequestResolver
import java.security.InvalidAlgorithmParameterException
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Hashtable
import java.util.LinkedList
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class ProfilePhotoPickerListenerUnusedRoles : RequestFactory, ad.a_2 {
    @JvmField
    var limit: Int = 0

    @JvmField
    var owner: Any? = null

    @JvmField
    var items: Any? = null

    @JvmField
    var lookup: Any? = null

    constructor() {
        // limit is -1, so any loop bounded by it runs zero times.
        limit = -1
        owner = Hashtable<Any, Any>()
        items = Hashtable<Any, Any>()
    }

    @Throws(InvalidAlgorithmParameterException::class, NoSuchAlgorithmException::class)
    constructor(algorithm: String, key: SecretKeySpec) {
        val localMac: ThreadLocal<*> = dd.r_2(this)
        owner = localMac
        items = algorithm
        lookup = key
        // Keys shorter than 16 bytes are rejected before the algorithm is checked.
        if (key.encoded.size < 16) {
            throw InvalidAlgorithmParameterException("key size too small, need at least 16 bytes")
        }
        // Maximum output length in bytes for each supported algorithm
        limit = when (algorithm) {
            "HMACSHA1" -> 20
            "HMACSHA256" -> 32
            "HMACSHA384" -> 48
            "HMACSHA512" -> 64
            else -> throw NoSuchAlgorithmException("unknown Hmac algorithm: " + algorithm)
        }
        localMac.get()
    }

    @Throws(InvalidAlgorithmParameterException::class)
    override fun a(outputLength: Int, data: ByteArray): ByteArray {
        if (outputLength > limit) {
            throw InvalidAlgorithmParameterException("tag size too big")
        }
        val localMac = owner as dd.r_2
        (localMac.get() as Mac).update(data)
        return Arrays.copyOf((localMac.get() as Mac).doFinal(), outputLength)
    }

    override fun create(input: RequestInput): BuildResult {
        val config = lookup as RequestConfig
        val builder = ResultBuilder((config.resolver as RequestResolver).resolve(input))
        val iterator = (config.entries as LinkedList<*>).iterator()
        // Exactly limit entries are consumed. A shorter list throws NoSuchElementException, and
        // extra entries are ignored.
        for (index in 0 until limit) {
            val entry = iterator.next() as RequestEntry
            val name = entry.name
            val flag = entry.flag
            val info = entry.info
            builder.add(name, entry.value, flag, info)
        }
        // Here owner and items must both be Strings.
        return builder.build(owner as String, items as String)
    }
}
