/*
 * Builds the one-line summary for the smart notifications setting. getDisplayText walks the
 * attribute maps from the view model and resolves each value id through resolveValue. It then maps
 * the result onto the status and privacy enums by key, falling back to OFF for anything unknown.
 * The status decides whether the privacy label joins the text.
 */
package com.garmin.androiddynamicsettings.app.transforms.custom

import android.content.Context
import androidx.annotation.StringRes
import com.garmin.android.apps.dive.R
import com.garmin.androiddynamicsettings.app.constants.ViewKeys
import com.garmin.androiddynamicsettings.app.constants.ViewValues
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import core.settings.dynamic.app.transforms.base.SettingsTransform

class SmartNotificationsTransform(context: Context) : SettingsTransform(context) {
    /**
     * Keys are compared with resolved values, so CALLS_AND_TEXTS matches "SHOW_CALLS_AND_TEXTS",
     * not its constant name.
     */
    enum class SmartNotificationStatus(val key: String, @StringRes val stringResId: Int) {
        SHOW_ALL("SHOW_ALL", R.string.device_settings_show_all),
        CALLS_AND_TEXTS("SHOW_CALLS_AND_TEXTS", R.string.device_settings_show_calls_and_texts),
        SHOW_CALLS_ONLY("SHOW_CALLS_ONLY", R.string.device_settings_show_calls_only),
        OFF("OFF", R.string.lbl_off)
    }
    /**
     * GESTURE and PRESS_START (key "ACTION") both display the same on label; only OFF differs.
     */
    enum class PrivacyStatus(val key: String, @StringRes val stringResId: Int) {
        GESTURE("GESTURE", R.string.lbl_on),
        PRESS_START("ACTION", R.string.lbl_on),
        OFF("OFF", R.string.lbl_off)
    }

    override fun getDisplayText(settingsViewModel: SettingsViewModel, viewAttributeMap: Map<String, Any?>): String {
        var smartNotificationStatus = SmartNotificationStatus.OFF
        var privacyStatus = PrivacyStatus.OFF
        val attrs = settingsViewModel.getViewAttributes(viewAttributeMap)
        attrs?.forEach {
            // A missing or non-String value id becomes an empty string before it is resolved.
            val itemVal = it[ViewKeys.VALUE_ID.key] as? String ?: ""
            // Attributes with other ids are ignored; if an id repeats, the later attribute
            // overwrites the earlier result.
            when (it[ViewKeys.ID.key]) {
                ViewValues.PRIVACY.key -> {
                    val smartNotificationStatusId = resolveValue(settingsViewModel, itemVal)
                    privacyStatus =
                        PrivacyStatus.values().firstOrNull { it.key == smartNotificationStatusId }
                            ?: PrivacyStatus.OFF
                }
                ViewValues.STATUS.key -> {
                    val smartNotificationStatusId = resolveValue(settingsViewModel, itemVal)
                    smartNotificationStatus =
                        SmartNotificationStatus.values().firstOrNull { it.key == smartNotificationStatusId }
                            ?: SmartNotificationStatus.OFF
                }
            }
        }
        return if (smartNotificationStatus == SmartNotificationStatus.OFF) {
            // Privacy is only shown while smart notifications are on
            context.getString(smartNotificationStatus.stringResId)
        } else {
            // For example, status SHOW_CALLS_ONLY with privacy key "ACTION" fills the separator
            // format with the calls-only label first, then the on label.
            context.getString(R.string.generic_values_separated_by_comma).format(
                context.getString(smartNotificationStatus.stringResId),
                context.getString(privacyStatus.stringResId)
            )
        }
    }
}
