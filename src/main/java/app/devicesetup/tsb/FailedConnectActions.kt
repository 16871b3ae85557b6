/*
 * Runs one of two actions chosen by index. Index 0 shows a non-cancelable dialog with a masked
 * password field. Its positive button hands the field to DialogClickListener with code 2. Any
 * other index clears the connect view model's UI state. TsbSetupStateCollector builds this with
 * index 1 as a dismissal action.
 */
package app.devicesetup.tsb

import android.app.AlertDialog
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.FrameLayout
import app.devicescan.prereq.DialogClickListener
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TSBFailedToConnectFragment

class FailedConnectActions(
    val fragment: TSBFailedToConnectFragment,
    val index: Int
) : Function0<Unit> {
    override fun invoke() {
        when (index) {
            0 -> {
                val context = fragment.requireContext()
                val passwordEditText = EditText(context)
                passwordEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                passwordEditText.transformationMethod = PasswordTransformationMethod.getInstance()
                // The field starts out holding the password already stored in the fragment's
                // network info, so the user edits it rather than retyping.
                passwordEditText.setText(fragment.networkInfo?.password)
                val builder = AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle(fragment.getString(R.string.enter_ip_password, fragment.discoveredTsbViewModel.deviceName))
                // The inner FrameLayout carries the margins, and the outer wrapper is the parent
                // that applies them. Without the wrapper, the dialog would place the field with no
                // margins.
                val parent = FrameLayout(builder.context)
                parent.addView(passwordEditText)
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                // The margin is applied to the start, end and top only, so the bottom has none.
                val margin = builder.context.resources.getDimensionPixelSize(R.dimen.margin_large)
                layoutParams.marginStart = margin
                layoutParams.marginEnd = margin
                layoutParams.topMargin = margin
                parent.setLayoutParams(layoutParams)
                val wrapper = FrameLayout(builder.context)
                wrapper.addView(parent)
                builder.setView(wrapper)
                // The negative button has a null listener, so pressing it only dismisses the
                // dialog.
                builder.setPositiveButton(fragment.getString(R.string.re_enter_password), DialogClickListener(2, passwordEditText, fragment))
                    .setNegativeButton(fragment.getString(R.string.re_try_connect), null)
                    .create()
                    .show()
            }

            else -> {
                // Setting uiState to null resets the failed-connect state that observers of the
                // connect view model react to.
                fragment.connectViewModel.uiState.value = null
            }
        }
    }
}
