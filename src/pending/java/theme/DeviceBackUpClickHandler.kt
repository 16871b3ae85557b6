/*
 * Packs several small actions into one zero-argument function object and picks the action by kind,
 * applying it to two untyped captured values and a boolean. Each branch casts the captured values
 * to the types it needs, so a value of the wrong type only fails with ClassCastException once
 * invoke runs. Branch 1 returns whatever the navigator-state call returns, and every other branch
 * returns Unit.
 */
package theme

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.core.view.WindowCompat
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.garmin.android.consent.ui.ConsentViewModel
import consent.repository.ConsentTypeId

// kind selects which handler runs; focusManager and backState hold its two captured values
class DeviceBackUpClickHandler(focusManager: Any?, backState: Any?, flag: Boolean, kind: Int) : () -> Any {
    val kind = kind
    val focusManager = focusManager
    val backState = backState
    val flagResource = flag

    /**
     * Builds kind 3 with the focus requester in the first slot and the state in the second.
     */
    constructor(flag: Boolean, focusRequester: FocusRequester, state: MutableState<Boolean>) :
        this(focusRequester, state, flag, 3)

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Unwrap the context until the hosting activity is found
                var context = focusManager as Context?
                var activity: Activity?
                while (true) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    if (context !is ContextWrapper) {
                        activity = null
                        break
                    }
                    context = context.baseContext
                }
                if (activity != null) {
                    // The flag is inverted, so a true flag turns isAppearanceLightStatusBars off.
                    WindowCompat.getInsetsController(activity.window, backState as View)
                        .isAppearanceLightStatusBars = !flagResource
                }
                Unit
            }
            1 -> NavController.NavControllerNavigatorState.b(
                focusManager as NavController.NavControllerNavigatorState,
                backState as NavBackStackEntry,
                flagResource
            )
            2 -> {
                (focusManager as () -> Any?).invoke()
                val view = backState as View
                // The callback runs before the announcement, and the flag decides which of two
                // string resources is read out.
                view.announceForAccessibility(view.context.getString(if (flagResource) 2131952424 else 2131954946))
                Unit
            }
            3 -> {
                // A true flag only requests focus, while a false flag sets the captured state to
                // true and does not touch focus.
                if (flagResource) {
                    (focusManager as FocusRequester).requestFocus()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    (backState as MutableState<Boolean>).value = true
                }
                Unit
            }
            else -> {
                (focusManager as ConsentViewModel).updateConsent(backState as ConsentTypeId, flagResource)
                Unit
            }
        }
    }
}
