/*
 * Overrides formatDisplay and hasDependencies so that one resolver class covers several settings,
 * chosen by variant. For variants 1, 2, 4 and 5, formatDisplay reads the setting's dependencies
 * from the view model and looks up each dependency's stored value through lookupDataValue. It then
 * turns that combination into one label. Variant 3 matches the setting's own value against its
 * child options. Any other variant falls back to the base handler, and hasDependencies differs
 * from the base only for variant 4.
 */
package app.settings5

import android.content.Context
import com.garmin.android.apps.dive.R
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import app.notifications.settings.ButtonAction
import app.notifications.settings.NotificationFilter
import app.util2.AppHelper
import app.util2.Conversions
import app.util2.StringUtil
import java.util.Locale

/** This class just implements overrides of some of the base attribute methods. */
open class SettingsAttributeResolver(context: Context, @JvmField val variant: Int) : SettingsAttributeHandler(context) {

  override fun formatDisplay(
      viewModel: SettingsViewModel,
      map: Map<String, Any>,
  ): String {
    return when (variant) {
    1 -> {
      val list = viewModel.getDependencies(map)

      var soundInAppOnlyEnabled = false
      var alertTonesEnabled = false
      // Each flag starts false and stays false when its dependency is missing or the list is null.
      if (list != null) {
        for (data in list) when {
          data["id"].toString() == "soundInAppOnlyEnabled" -> {
            val logger = Conversions.logger
            soundInAppOnlyEnabled = Conversions.parseBooleanOrFalse(lookupDataValue(viewModel, data["valueId"].toString()))
          }
          data["id"].toString() == "alertTonesEnabled" -> {
            val logger = Conversions.logger
            alertTonesEnabled = Conversions.parseBooleanOrFalse(lookupDataValue(viewModel, data["valueId"].toString()))
          }
        }
      }
      val context = target as Context
      when {
        // Alert tones take precedence: with both flags true the result is the on label, and the
        // app-only label appears only when alert tones are off.
        alertTonesEnabled -> {
          context.getString(R.string.lbl_on)
        }
        soundInAppOnlyEnabled -> {
          context.getString(R.string.settings_app_only_p17)
        }
        else -> {
          context.getString(R.string.lbl_off)
        }
      }
    }
    2 -> {
      val list = viewModel.getDependencies(map)

      var promptFrequency: String? = null
      var promptDuration: String? = null

      if (list != null) {
        for (data in list) {
          when {
            data["id"].toString() == "audioPromptFrequency" -> {
              promptFrequency = lookupDataValue(viewModel, data["valueId"].toString())
            }
            data["id"].toString() == "audioPromptDuration" -> {
              promptDuration = lookupDataValue(viewModel, data["valueId"].toString())
            }
          }
        }
      }

      when {
        // Null here means that dependency was never found, because lookupDataValue turns a missing
        // value into an empty string. Either one missing gives "--".
        promptFrequency == null || promptDuration == null -> {
          "--"
        }
        promptFrequency == "LAP" -> {
          (target as Context).getString(R.string.settings_lap_label_p17)
        }
        promptFrequency == "TIME" -> {
          // R.string.common_mins_lbl, filled with the duration in minutes
          val format = (target as Context).getString(R.string.common_mins_lbl)
          val logger = Conversions.logger
          // Integer division by 60 turns the stored duration into whole minutes for the label, so
          // 300 gives 5 and 90 gives 1.
          String.format(format, (Conversions.parseIntOrDefault(promptDuration) / 60).toString())
        }
        else -> {
          "--"
        }
      }
    }
    3 -> {
      val dataValueString = getDataValue(viewModel, map)
      // Options come from the child map's settings list. A missing child, or a settings value that
      // is not a list, leaves no options to match.
      val objectFromAttributeMap = map!!["child"] as? Map<String, Any>

      val allDisplayObjects = if (objectFromAttributeMap != null) {
        val settings = objectFromAttributeMap["settings"] as? List<Map<String, Any>>
        viewModel.logger.logInfo("getAllDisplayObjects: returning [$settings]")
        settings
      } else null

      if (allDisplayObjects != null) {
        for (data in allDisplayObjects) {
          val conversionsLogger = Conversions.logger
          val string = data["value"]?.toString()
          val normalizeNumericString = Conversions.normalizeNumericString(string)
          val displayString = if (normalizeNumericString != null && normalizeNumericString.isNotEmpty()) {
            normalizeNumericString
          } else
            ""

          // The first option whose normalized value equals the stored value wins, and its display
          // key is localized with this setting's display arguments.
          if (dataValueString == displayString) {
            val display = data["display"].toString()
            val list = SettingsViewModel.getDisplayArgs(map)
            val logger = StringUtil.logger
            return StringUtil.getLocalizedString(this.target as Context, display, list)
          }
        }

        // When no option matches, the raw stored value is shown, or "--" when that value is empty.
        if (dataValueString.isNotEmpty()) {
          dataValueString
        } else
          "--"
      } else
        dataValueString.ifEmpty { "--" }
    }
    4 -> {
      val list = viewModel.getDependencies(map)

      var acclimationEnabled = false
      var sleepTrackingEnabled = false
      if (list != null) {
        for (data in list) when {
          data["id"].toString() == "acclimationEnabled" -> {
            val logger = Conversions.logger
            acclimationEnabled = Conversions.parseBooleanOrFalse(lookupDataValue(viewModel, data["valueId"].toString()))
          }
          data["id"].toString() == "sleepTrackingEnabled" -> {
            val logger = Conversions.logger
            sleepTrackingEnabled = Conversions.parseBooleanOrFalse(lookupDataValue(viewModel, data["valueId"].toString()))
          }
        }
      }
      val context = target as Context
      when {
        // Same precedence as variant 1: acclimation on gives the on label even when sleep tracking
        // is also on.
        acclimationEnabled -> {
          context.getString(R.string.lbl_on)
        }
        sleepTrackingEnabled -> {
          context.getString(R.string.settings_sleep_tracking_only_p17)
        }
        else -> {
          context.getString(R.string.lbl_off)
        }
      }
    }
    5 -> {
      val list = viewModel.getDependencies(map)
      var notificationPrivacy: ButtonAction? = null
      var notificationStatus: NotificationFilter = NotificationFilter.OFF

      if (list != null) {
        for (data in list) {
          // A missing or non-String valueId becomes an empty string before the lookup.
          val valueId = data["valueId"] as? String ?: ""
          when {
            data["id"] == "privacy" -> {
              val label = lookupDataValue(viewModel, valueId)
              // Privacy stays null unless its stored label matches a ButtonAction label. An
              // unmatched status label falls back to OFF below.
              notificationPrivacy = ButtonAction.values().firstOrNull { it.label == label }
            }
            data["id"] == "status" -> {
              val label = lookupDataValue(viewModel, valueId)
              notificationStatus = NotificationFilter.values().firstOrNull { it.label == label } ?: NotificationFilter.OFF
            }
          }
        }
      }

      val context = this.target as Context
      // The combined status-and-privacy text is built only when a privacy choice was found and
      // status is not OFF. Otherwise only the status label is shown; for example, a missing status
      // gives just the OFF label.
      if (notificationPrivacy != null && notificationStatus != NotificationFilter.OFF) {
        val format = context.getString(R.string.settings_status_privacy_format_p17)
        val statusText = context.getString(notificationStatus.labelRes)
        val privacyText = context.getString(notificationPrivacy.labelRes)

        String.format(format, statusText, privacyText)
      } else
        context.getString(notificationStatus.labelRes)
    }
    else -> super.formatDisplay(viewModel, map)
  }
  }

  override fun hasDependencies(
      viewModel: SettingsViewModel,
      map: Map<String, Any>,
  ): Boolean? {
    return when (variant) {
    4 -> {
      // A missing transform map or a missing dependencies list means false.
      val transformMap = map["transform"] as? Map<String, Any> ?: return false
      val deps = transformMap["dependencies"] as? List<Map<String, Any>> ?: return false
      // True when the list is non-empty and at least one dependency's valueId has a value in the
      // view model. A missing valueId is looked up as the text "null".
      deps.isEmpty().not() && deps.any {
        val valueId = it["valueId"].toString()
        viewModel.getDataValue(valueId)?.lowercase(Locale.ENGLISH) != null
      }
    }
    else -> super.hasDependencies(viewModel, map)
  }
  }
}
