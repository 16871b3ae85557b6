package java.com.garmin.android.lib.pushnotification.util

import android.os.Bundle
import android.util.Pair

/**
 * Type Adapter to help with serializing/deserializing a Bundle to and from String data.
 * The Bundle values are represented as a list of pairs, together with their key, e.g
 *   [
 *       {
 *           first: "a-key"
 *           second: "a-value"
 *       },
 *       {
 *           first: "another-key"
 *           second: "another-value"
 *       }
 *   ]
 *
 */
class StringBundleTypeAdapter: BundleTypeAdapter() {

    override fun toBundle(values: List<Pair<String, Any?>>): Bundle {
        return Bundle().apply {
            values.forEach {
                // Null values are dropped, so their key is absent afterwards. Others are stored
                // through toString, so an Int 5 comes back as "5". A repeated key keeps the last
                // value.
                it.second?.let {value ->
                    putString(it.first, value.toString())
                }
            }
        }
    }
}
