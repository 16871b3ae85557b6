/*
 * Lets the user type or edit a Wi-Fi password and hands it back to the caller. The starting text
 * comes from saved state when the activity is recreated, and otherwise from the launching intent's
 * passwordKey extra. showPassword decides whether the field masks the text and which eye icon is
 * shown. Every call through finish() returns RESULT_OK with the field's current text under the
 * same passwordKey.
 */
package com.garmin.androiddynamicsettings.app.features.wifi.presenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.widget.ImageView
import com.garmin.androiddynamicsettings.app.R
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledEditText
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity
import app.sessionhistory.DispatchingClickListener

class EnterPasswordActivity : SettingsBaseActivity() {
  /**
   * True shows the password as plain text and false masks it. It is restored from saved state and
   * is true on a fresh start.
   */
  var showPassword = true

  lateinit var passwordValue: StyledEditText
  lateinit var visibilityIndicator: ImageView
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_enter_password)
    val title = resources.getString(R.string.wifi_password)
    setupToolbar(title)
    passwordValue = findViewById(R.id.password_value)
    visibilityIndicator = findViewById(R.id.visibility_indicator)
    passwordValue.hint = getString(R.string.wifi_enter_password)
    passwordValue.requestFocus()
    visibilityIndicator.setOnClickListener(DispatchingClickListener(this, 5))
    val passwordValueString = savedInstanceState?.getString("passwordKey")
      ?: intent?.getStringExtra("passwordKey")
    passwordValue.setText(passwordValueString)
    showPassword = savedInstanceState?.getBoolean("showPasswordKey") ?: true
    // This must run after both views are found and the flag is restored, so the mask and the icon
    // match the restored state.
    updatePasswordVisibility()
  }

  fun updatePasswordVisibility() {
    passwordValue.transformationMethod =
      if (!showPassword) PasswordTransformationMethod() else null
    visibilityIndicator.setImageResource(if (showPassword) R.drawable.settings_eye_slash else R.drawable.settings_eye_filled)
  }

  override fun finish() {
    val resultIntent = Intent()
    resultIntent.putExtra("passwordKey", passwordValue.text.toString())
    setResult(Activity.RESULT_OK, resultIntent)
    super.finish()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.putString("passwordKey", passwordValue.text.toString())
    outState.putBoolean("showPasswordKey", showPassword)
    super.onSaveInstanceState(outState)
  }

  companion object {
    const val DEFAULT_RESULT: Int = 0
  }
}
