/*
 * Holds static guards and small Android helpers in the companion. They throw on null values or on
 * zoom levels out of order, close streams quietly, test for content URIs, re-observe LiveData and
 * build a Basic authorization header from a client id. The abstract members are left to subclasses
 * and share no state with the companion.
 */
package app.auth4

import android.content.ContentResolver
import android.net.Uri
import android.util.Base64
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.auth3.AuthEndpoints
import java.io.Closeable
import java.io.IOException
import java.util.ArrayList
import java.util.BitSet

abstract class LiveDataObserver {
    companion object {
        @JvmStatic
        fun checkNotNull(value: Any?) {
            if (value == null) {
                throw NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method"
                )
            }
        }

        @JvmStatic
        fun checkZoomLevels(
            minZoom: Float,
            midZoom: Float,
            maxZoom: Float
        ) {
            // Both checks are strict, so equal neighbours fail: 1, 1, 3 throws on the first check
            // and 1, 2, 2 on the second.
            if (minZoom >= midZoom) {
                throw IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value")
            }
            if (midZoom >= maxZoom) {
                throw IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value")
            }
        }

        /**
         * Closes [Closeable], ignoring any checked exceptions. Does nothing if `closeable` is
         * `null`.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                // Only IOException is caught, so unchecked exceptions thrown by close still reach
                // the caller.
                try {
                    closeable.close()
                } catch (ignored: IOException) {
                    // ignore
                }
            }
        }

        /** Checks if URI is of type [ContentResolver.SCHEME_CONTENT]. */
        @JvmStatic
        fun isContentUri(uri: Uri?): Boolean {
            // A null uri gives false instead of throwing.
            return uri != null && (ContentResolver.SCHEME_CONTENT == uri.scheme)
        }

        @JvmStatic
        fun <T> observeFresh(
            data: LiveData<T>,
            owner: LifecycleOwner,
            observer: Observer<in T?>
        ) {
            // Removing every observer this owner holds on data first keeps repeated calls from
            // stacking duplicate observers, but it also drops any other observer registered under
            // the same owner.
            data.removeObservers(owner)
            data.observe(owner, observer)
        }

        @JvmStatic
        fun toBasicAuthHeader(endpoints: AuthEndpoints): String {
            // The colon follows the client id with nothing after it; for example "abc" becomes
            // "abc:", which encodes to "YWJjOg==".
            val basicString = endpoints.clientId + ":"
            val bytes = basicString.toByteArray(Charsets.UTF_8)
            // NO_WRAP keeps the encoded value on one line, because the default flags append a
            // newline that does not belong in a header value.
            val base64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
            return "Basic $base64"
        }
    }

    abstract fun setFlags(flags: BitSet?)
    abstract fun clearFlags(flags: BitSet?)

    abstract fun setItems(items: ArrayList<Any?>?)

    abstract fun copy(): LiveDataObserver

    abstract fun setFlagsArray(flags: Array<BitSet?>?)

    abstract fun isEmpty(): Boolean
}
