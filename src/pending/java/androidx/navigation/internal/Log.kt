/*
 * Forwards info messages to Android's Log as the platform implementation.
 */
package androidx.navigation.internal

internal actual class Log {
    actual companion object {
        actual fun i(tag: String, message: String) {
            android.util.Log.i(tag, message)
        }
    }
}
