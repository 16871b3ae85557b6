/*
 * Routes developer-screen callbacks by the action code given at construction. The handler is
 * passed where a (Any?) -> Unit is expected, and invoke casts its argument to the type that action
 * needs. Actions 0, 1 and 3 save text input through PreferencesUtil, action 2 dismisses a dialog
 * and asks for calendar permission, and action 4 starts ResetCoroutine on the IO dispatcher. Any
 * other code opens ProfileActivity for a player id. An argument of the wrong type makes the cast
 * throw.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.app.Dialog
import android.content.Intent
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.InfoMessage
import com.garmin.android.apps.dive.ui.profile.ProfileActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.preferences.PreferencesUtil
import java.util.Locale

class DeveloperActionHandler(
    private val activity: DeveloperActivity,
    private val action: Int,
) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                val value = p1 as String?
                if (value != null) {
                    PreferencesUtil.putLongPreference(
                        "WhereAmIUpdateIntervalInMinutes",
                        value.toLong(),
                        true,
                    )
                    // The value is read back rather than reusing the input, so the banner reports
                    // what the store holds, or 0 if the read returns null; input "15" shows "15
                    // min".
                    val value2 =
                        PreferencesUtil.getLongPreference("WhereAmIUpdateIntervalInMinutes", true)
                            ?: 0L
                    BaseActivity.showBottomBanner(
                        activity,
                        InfoMessage("Update interval has been updated to $value2 min"),
                    )
                }
            }

            1 -> {
                val countryCode = p1 as String?
                if (countryCode != null && countryCode.length == 2) {
                    // Only two-character codes reach this point, and they are uppercased with the
                    // device's default locale, so "us" is stored as "US".
                    val upperCode: String = countryCode.uppercase(Locale.getDefault())
                    PreferencesUtil.putStringPreference(
                        "WhereAmICountryCode",
                        upperCode,
                        true,
                    )
                    val stringPreference: String? =
                        PreferencesUtil.getStringPreference("WhereAmICountryCode", true)
                    BaseActivity.showBottomBanner(
                        activity,
                        InfoMessage("Current cached country: $stringPreference"),
                    )
                }
            }

            2 -> {
                val dialog = p1 as Dialog
                dialog.dismiss()
                // Request code 1 identifies this request when the result comes back to the
                // activity's permission callback.
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf("android.permission.READ_CALENDAR"),
                    1 /* READ_CALENDAR_REQ_CODE */,
                )
            }

            3 -> {
                val timeoutText = p1 as String?
                if (timeoutText != null && timeoutText.length != 0) {
                    // Empty text is skipped; otherwise the parsed value is saved first and then
                    // passed to the activity to display.
                    val timeout = timeoutText.toInt()
                    PreferencesUtil.putIntPreference(
                        "keySettingsDeviceSearchTimeout",
                        timeout,
                        true,
                    )

                    activity.showDeviceSearchTimeout(timeout)
                }
            }

            4 -> {
                val dialog = p1 as Dialog
                // launch returns at once, so the banner and dismiss below run without waiting for
                // the reset to finish.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    ResetCoroutine().run()
                }
                BaseActivity.showBottomBanner(
                    activity,
                    InfoMessage("Already refresh cached country!"),
                )
                dialog.dismiss()
            }

            else -> {
                val stringId = p1 as String?
                if (stringId != null) {
                    // Every unlisted action code lands here; the id text is parsed to a Long, so
                    // "42" is sent as 42L under PlayerIDKey.
                    val playerId = stringId.toLong()
                    val intent = Intent(activity, ProfileActivity::class.java)
                    intent.putExtra("PlayerIDKey", playerId)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
