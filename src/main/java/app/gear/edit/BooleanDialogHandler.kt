package app.gear.edit

import android.app.Dialog
import app.ui.lambda.SwitchLambda
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity

/**
 * Dialog button callback: action 0 reports true to the switch, any other action reports false.
 */
class BooleanDialogHandler(private val callback: SwitchLambda, private val action: Int) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        val TAG = EditGearActivity.OPTIONS_MENU_ID
        when (action) {
            0 -> { callback.invoke(true) }
            else -> { callback.invoke(false) }
        }
    }
}
