package app.actions

import android.view.View

/**
 * Runs a caller's callback as a click action. Kind 2 is a button's click: the () -> Any? callback
 * runs and the clicked view is not passed on. Kind 13 is a title bar's navigation click: the
 * one-argument callback runs with null.
 */
@Suppress("UNCHECKED_CAST")
class CallbackAction(
    private val callback: Function<*>,
    private val kind: Int
) : () -> Unit, (View) -> Unit {

    override fun invoke() {
        when (kind) {
            2 -> (callback as () -> Any?).invoke()
            else -> (callback as (Any?) -> Any?).invoke(null)
        }
    }

    override fun invoke(view: View) = invoke()
}
