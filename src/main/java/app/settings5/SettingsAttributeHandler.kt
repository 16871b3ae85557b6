/*
 * Base for settings transforms that turn a view model and an attribute map into display strings.
 * Methods read keys such as title, text, display or valueId from the map, log through the view
 * model's logger or the handler's own DynamicSettingsLogger, and localize through StringUtil with
 * the Context held in target. The open methods give defaults that subclasses override per setting.
 * The companion holds static forms that take the handler as an argument, and the instance
 * getStringResource delegates to them.
 */
package app.settings5

import android.content.Context
import android.content.res.Resources
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import app.util2.AppHelper
import app.util2.DynamicSettingsLogger
import app.util2.StringUtil
import java.util.MissingFormatArgumentException

/**
 * Shared base of the settings transforms: [target] holds the Context and [state] the logger.
 */
abstract class SettingsAttributeHandler {
  @JvmField
  val target: Context

  /**
   * Typed as Any, but the only constructor sets it to a DynamicSettingsLogger, so getTitle and
   * lookupDataValue can cast it back.
   */
  @JvmField
  val state: Any

  /**
   * The Context is what getTitle, getText, formatDisplay and the static string helpers cast target
   * to.
   */
  constructor(context: Context) {
    this.target = context
    this.state = DynamicSettingsLogger("Transform", "")
  }

  /**
   * The default returns a new empty HashMap whatever the arguments are.
   */
  open suspend fun createDataMap(viewModel: SettingsViewModel,
                                 attrMap: Map<String, Any>,
                                 id: Int): Any {
    val map = HashMap<String, Any>()

    return map
  }

  open fun getTitle(viewModel: SettingsViewModel, map: Map<String, Any>): String {
    // A missing title key gives the text "null", because toString on a null Any? yields that, and
    // that text is what gets localized.
    val titleStringHandle = map["title"].toString()
    val tmp = "getTitleStringHandleFromAttributeMap: returning handle ["
    viewModel.logger.logDebug(tmp + titleStringHandle + "]")

    val logger = StringUtil.logger
    val str = StringUtil.getLocalizedString(target as Context, titleStringHandle, null)
    (state as DynamicSettingsLogger).logInfo("getTitle: Returning [$str]")
    return str
  }

  open fun getText(viewModel: SettingsViewModel,
                   attributeMap: Map<String, Any>): String {
    // Unlike getTitle, a missing text key stays null here, and null is passed on to the localizer
    // together with any display arguments from the map.
    var str: String? = null
    val obj = attributeMap["text"]
    if (obj != null) {
      str = obj.toString()
    }
    val tmp = "getText: returning ["
    viewModel.logger.logInfo("$tmp$str]")

    val displayArgs = SettingsViewModel.getDisplayArgs(attributeMap)
    val logger = StringUtil.logger
    return StringUtil.getLocalizedString(target as Context, str, displayArgs)
  }

  open fun lookupDataValue(
      viewModel: SettingsViewModel,
      valueId: String
  ): String {
    var value = viewModel.getDataValue(valueId)
    // The view model may have no value for the id, so callers such as the resolver's dependency
    // scans get an empty string instead of null.
    if (value == null)
      value = ""
    val logger = state as DynamicSettingsLogger
    logger.logInfo("getDataValueFromDataModel: returning $value")
    return value
  }

  open fun formatDisplay(
      viewModel: SettingsViewModel,
      map: Map<String, Any>
  ): String {
    getDataValue(viewModel, map)
    // A "display" value that is not a String becomes null.
    val stringResId = map["display"] as? String

    viewModel.logger.logInfo("getDisplayFromAttributeMap: returning [$stringResId]")
    val displayArgs = SettingsViewModel.getDisplayArgs(map)
    val logger = StringUtil.logger
    return StringUtil.getLocalizedString(target as Context, stringResId, displayArgs)
  }

  open fun hasDependencies(viewModel: SettingsViewModel,
                           map: Map<String, Any>): Boolean? {
    // The base answer is null, meaning undecided; the resolver returns a Boolean only for its
    // variant 4.
    return null
  }

  open fun applyValue(viewModel: SettingsViewModel,
                      map: Map<String, Any>, value: Any?) {
  }

  /** The string [stringResourceId] from this handler's context; see the companion's form. */
  fun getStringResource(stringResourceId: Int): String = Companion.getStringResource(this, stringResourceId)

  companion object {
    @JvmStatic
    fun getDataValue(viewModel: SettingsViewModel, viewAttributeMap: Map<String, Any?>?): String {
      // The map itself must be non-null or this throws. A missing or null valueId skips the
      // lookup, and the method returns an empty string.
      val `object` = viewAttributeMap!!["valueId"]
      val string = `object`?.toString()
      var dataValueString: String? = null

      if (string != null) {
        dataValueString = viewModel.getDataValue(string)
      }

      val tmp = "getDataValue: returning ["
      viewModel.logger.logInfo("$tmp$dataValueString] for key=[$string]")
      return if (dataValueString != null) dataValueString else ""
    }

    @JvmStatic
    fun getStringResource(attributeHandler: SettingsAttributeHandler?, stringResourceId: Int): String {
      var str: String
      val logger = StringUtil.logger
      val integer = stringResourceId

      try {
        str = (attributeHandler!!.target as Context).getString(stringResourceId)
      } catch (e: Resources.NotFoundException) {
        logger.logError("Could not find String for id $integer", null)
        str = ""
      } catch (e: MissingFormatArgumentException) {
        logger.logError("Wrong format exception $integer null", null)
        str = (attributeHandler!!.target as Context).getString(stringResourceId)
      } catch (e: ClassCastException) {
        logger.logError("Wrong cast exception $integer null", null)
        str = (attributeHandler!!.target as Context).getString(stringResourceId)
      }

      return str
    }

    @JvmStatic
    fun getTranslatedString(attributeHandler: SettingsAttributeHandler?, format: String?): String {
      val logger = StringUtil.logger
      // Localizes format with no arguments; a null handler throws before the lookup.
      return StringUtil.getLocalizedString(attributeHandler!!.target as Context, format, null)
    }
  }
}
