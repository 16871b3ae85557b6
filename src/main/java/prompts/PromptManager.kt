package prompts

import android.app.Activity

/**
 * Holds prompts that wait for a screen to show them on, and shows them when one is ready.
 */
object PromptManager {
    /** Prompts not shown yet, oldest first. */
    val pending = ArrayDeque<(Activity) -> Unit>()

    /**
     * Shows every waiting prompt on [activity], oldest first; each is shown once.
     */
    @JvmStatic
    fun showPending(activity: Activity) {
        while (pending.isNotEmpty()) {
            pending.removeFirst().invoke(activity)
        }
    }
}
