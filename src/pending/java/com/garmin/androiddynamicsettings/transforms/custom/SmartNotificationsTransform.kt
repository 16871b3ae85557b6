/*
 * Turns the stored smart notification status and privacy setting into one summary line for a
 * settings row. buildSummary walks the transform's dependency list from
 * SettingsViewModel.getDependencies and reads each dependency's current value through
 * getDependencyValue. It maps each value onto one of the two enums below. The enums' string
 * resources then supply the text shown to the user.
 */
package com.garmin.androiddynamicsettings.transforms.custom

import android.content.Context
import com.garmin.androiddynamicsettings.R
import com.garmin.androiddynamicsettings.constants.ViewKeys
import com.garmin.androiddynamicsettings.constants.ViewValues
import com.garmin.androiddynamicsettings.transforms.base.BaseTransform
import com.garmin.androiddynamicsettings.viewmodel.SettingsViewModel

/**
 * If smart notifications are enabled:
 *   Build a summary of the notification status and the privacy setting,
 *   separated by a comma.
 *
 * If smart notifications are Off:
 *   Return "Off"
 */
class SmartNotificationsTransform(context: Context) : BaseTransform(context) {
    /**
     * key is matched against the stored status value, and stringResId is the text shown.
     * CALLS_AND_TEXTS has a key that differs from its constant name, so lookups must compare key
     * and not name.
     */
    enum class SmartNotificationStatus(val key: String, val stringResId: Int) {
        SHOW_ALL("SHOW_ALL", R.string.device_settings_show_all),
        CALLS_AND_TEXTS("SHOW_CALLS_AND_TEXTS", R.string.device_settings_show_calls_and_texts),
        SHOW_CALLS_ONLY("SHOW_CALLS_ONLY", R.string.device_settings_show_calls_only),
        OFF("OFF", R.string.lbl_off)
    }

    /**
     * GESTURE and PRESS_START both show the On label, so the summary only tells on from off.
     * PRESS_START is matched by the stored value ACTION.
     */
    enum class PrivacyStatus(val key: String, val stringResId: Int) {
        GESTURE("GESTURE", R.string.lbl_on),
        PRESS_START("ACTION", R.string.lbl_on),
        OFF("OFF", R.string.lbl_off)
    }

    override fun buildSummary(settingsViewModel: SettingsViewModel, viewAttributeMap: Map<String, Any>): String {
        // Both start at OFF, so a null dependency list, a missing dependency or an unrecognised
        // value gives the Off summary.
        var smartNotifStatus: SmartNotificationStatus = SmartNotificationStatus.OFF
        var privacyStatus: PrivacyStatus = PrivacyStatus.OFF
        settingsViewModel.getDependencies(viewAttributeMap)?.forEach { currMap ->
            val dependencyId: String = (currMap[ViewKeys.VALUE_ID.key] as? String) ?: ""

            // Dependencies with any other id are ignored. If the same id appears twice, the later
            // entry overwrites the earlier one.
            when (currMap[ViewKeys.ID.key]) {
                ViewValues.PRIVACY.key -> {
                    val privacyValue = getDependencyValue(settingsViewModel, dependencyId)
                    privacyStatus = PrivacyStatus.values().firstOrNull { it.key == privacyValue }
                        ?: PrivacyStatus.OFF
                }
                ViewValues.STATUS.key -> {
                    val statusValue = getDependencyValue(settingsViewModel, dependencyId)
                    smartNotifStatus = SmartNotificationStatus.values().firstOrNull { it.key == statusValue }
                        ?: SmartNotificationStatus.OFF
                }
            }

        }

        // Privacy is only shown while notifications are on. For example, status SHOW_ALL with
        // privacy GESTURE gives the show-all text and the On text, placed into the separator
        // format string.
        return if (smartNotifStatus == SmartNotificationStatus.OFF) {
            context.getString(smartNotifStatus.stringResId)
        } else {
            val summaryStatusString = context.getString(R.string.generic_values_separated_by_comma)
            String.format(summaryStatusString,
                    context.getString(smartNotifStatus.stringResId),
                    context.getString(privacyStatus.stringResId))
        }
    }
}
