/*
 * Acts as a no-argument function for the gas fragment, with action choosing the job. Actions 0 to
 * 2 read launch arguments and return fixed fallbacks when no arguments exist. Action 3 handles
 * Done, and any other action closes the fragment; both of these return Unit.
 */
package app.dive.request

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.logs.edit.gas.AddGasFragment

internal class GasFragmentSupplier(
    private val fragment: AddGasFragment,
    private val action: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (action) {
            0 -> {
                val args = fragment.arguments
                return if (args != null) {
                    // A missing bundle and a bundle without the key both yield -1, because -1 is
                    // also getInt's default here.
                    args.getInt("GasIndexKey", -1)
                } else {
                    -1
                }
            }
            1 -> {
                val args = fragment.arguments
                return if (args != null) {
                    // getBoolean returns false for an absent key, which matches the result for a
                    // null bundle.
                    args.getBoolean("SaveResultKey")
                } else {
                    false
                }
            }
            2 -> {
                val args = fragment.arguments
                return if (args != null) {
                    args.getBoolean("IsEditingFromDetailsPage")
                } else {
                    false
                }
            }
            3 -> {
                // Done button / toolbar
                if (fragment.gasViewModel.isSaving || fragment.gasViewModel.hasUnsavedChanges) {
                    val dialog = ButtonDialog(fragment.requireContext())
                    dialog.titleText = fragment.getString(R.string.unsaved_changes_title)
                    dialog.messageText = fragment.getString(R.string.unsaved_changes_body)
                    dialog.setFirstButtonDefault(fragment.getString(R.string.button_discard))
                    dialog.show()
                } else {
                    val gas = fragment.gasViewModel.gasLiveData.value
                    // A missing gas, or a gas without a gasType, is not saved, and the Done press
                    // then does nothing.
                    if (gas?.gasType != null) {
                        fragment.saveGas(false)
                    }
                }
                return Unit
            }
            else -> {
                // Cancel handler
                fragment.dismiss()
                return Unit
            }
        }
    }
}
