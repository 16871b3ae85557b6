package intents

import android.content.Intent

object IntentUtils {
    /**
     * A null intent has no extras.
     */
    @JvmStatic
    fun hasExtra(intent: Intent?, key: String): Boolean = intent?.hasExtra(key) == true
}
