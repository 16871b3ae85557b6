package coordinator

import androidx.lifecycle.Observer

/**
 * Hands every value of an observed live value, null included, to [handler]. [kind] is kept for
 * the callers that build it with one.
 */
class SettingsObserver(
    private val handler: (Any?) -> Unit,
    private val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        handler(value)
    }
}
