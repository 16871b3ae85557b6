package com.garmin.account.onboarding.ui

import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import com.garmin.android.apps.dive.ui.profile.devices.DeviceClickListener

/**
 * Opens the input of a value step: for its action button, the picker of the step's control type
 * (DeviceClickListener type 11); for a free-form field, the keyboard's action moves on to [next]
 * when there is one, else it closes the keyboard.
 */
object OnboardingInputNavigationDialog {

    @JvmStatic
    fun show(fragment: ValueSettingStepFragment<*>, button: Button) {
        DeviceClickListener(11, fragment, button).onClick(button)
    }

    @JvmStatic
    @JvmOverloads
    fun show(fragment: ValueSettingStepFragment<*>, field: EditText, next: EditText? = null) {
        field.imeOptions = if (next != null) EditorInfo.IME_ACTION_NEXT else EditorInfo.IME_ACTION_DONE
        field.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT -> next?.requestFocus() ?: false
                EditorInfo.IME_ACTION_DONE -> {
                    InputTools.hideKeyboard(fragment)
                    true
                }
                else -> false
            }
        }
    }
}
