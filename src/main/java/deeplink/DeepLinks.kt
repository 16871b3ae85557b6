package deeplink

import android.content.Intent

/**
 * Checks on the deep link an activity was opened with.
 */
object DeepLinks {
    /**
     * True when the intent carries a deep link whose host is [host], for example
     * "editdive" for a link of the form scheme://editdive?connectActivityId=...
     */
    @JvmStatic
    fun hasHost(intent: Intent?, host: String): Boolean = intent?.data?.host == host
}
