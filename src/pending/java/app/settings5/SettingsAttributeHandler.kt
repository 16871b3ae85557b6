package app.settings5

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import com.apollographql.apollo.exception.ApolloException
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import markers.MarkerRecord
import pairing.DispatchingRunnable
import app.util2.AppHelper
import app.util2.DynamicSettingsLogger
import app.util2.StringUtil
import java.util.MissingFormatArgumentException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared base; what [target] and [state] hold depends on the constructor used
 * (an executor, a function, a context or a map with its markers).
 */
abstract class SettingsAttributeHandler {
  @JvmField
  val target: Any

  @JvmField
  val state: Any

  /**
   * Starts false, so execute() succeeds once on this instance.
   */
  constructor(dispatcher: Executor) {
    this.target = dispatcher
    AtomicReference<Any?>()
    state = AtomicBoolean()
  }

  /**
   * Starts true, so execute() on an instance built this way always throws "Already Executed".
   */
  constructor(direction: kotlin.jvm.functions.Function0<*>) {
    this.target = direction
    this.state = AtomicBoolean(true)
  }

  /**
   * The Context is what getTitle, getText, formatDisplay and the static string helpers cast target
   * to. Instances from the other constructors fail those casts.
   */
  constructor(context: Context) {
    this.target = context
    this.state = DynamicSettingsLogger("Transform", "")
  }

  constructor(map: GoogleMap) {
    HashMap<Any?, Any?>()
    this.target = map
    this.state = HashMap<Marker, MarkerRecord>()
    // The runnable runs later on the main thread, not during construction.
    Handler(Looper.getMainLooper()).post(DispatchingRunnable(this as SettingsAttributeHandler, 12))
  }

  open fun execute(): Any? {
    // compareAndSet makes execution single-use even across threads. The cast sits outside the try,
    // so a non-AtomicBoolean state throws an unwrapped ClassCastException.
    if (!(state as AtomicBoolean).compareAndSet(false, true)) {
      throw IllegalStateException("Already Executed")
    } else
      try {
        return performOperation()
      } catch (e: Exception) {
        // Any Exception from performOperation is rethrown wrapped, with the original as cause.
        throw ApolloException("Failed to perform store operation", e)
      }

  }

  abstract fun performOperation(): Any

  open suspend fun createDataMap(viewModel: SettingsViewModel,
                                 attrMap: Map<String, Any>,
                                 id: Int): Any {
    val map = HashMap<String, Any>()

    return map
  }

  open fun getTitle(viewModel: SettingsViewModel, map: Map<String, Any>): String {
    // A missing "title" turns into the text "null", because toString on null gives "null".
    val titleStringHandle = map["title"].toString()
    val tmp = "getTitleStringHandleFromAttributeMap: returning handle ["
    viewModel.logger.logDebug(tmp + titleStringHandle + "]")

    val logger = StringUtil.logger
    val str = AppHelper.getLocalizedString(target as Context, titleStringHandle, null)
    (state as DynamicSettingsLogger).logInfo("getTitle: Returning [$str]")
    return str
  }

  open fun getText(viewModel: SettingsViewModel,
                   attributeMap: Map<String, Any>): String {
    var str: String? = null
    val obj = attributeMap["text"]
    if (obj != null) {
      str = obj.toString()
    }
    val tmp = "getText: returning ["
    viewModel.logger.logInfo("$tmp$str]")

    val displayArgs = SettingsViewModel.getDisplayArgs(attributeMap)
    val logger = StringUtil.logger
    return AppHelper.getLocalizedString(target as Context, str, displayArgs)
  }

  open fun lookupDataValue(
      viewModel: SettingsViewModel,
      valueId: String
  ): String {
    var value = viewModel.getDataValueString(valueId)
    if (value == null)
      value = ""
    val state = state as DynamicSettingsLogger
    state.logInfo("getDataValueFromDataModel: returning $value")
    return value
  }

  open fun formatDisplay(
      viewModel: SettingsViewModel,
      map: Map<String, Any>?
  ): String {
    getDataValue(viewModel, map)
    // The map must be non-null. A "display" value that is not a String becomes null.
    val stringResId = map!!["display"] as? String

    viewModel.logger.logInfo("getDisplayFromAttributeMap: returning [$stringResId]")
    val displayArgs = SettingsViewModel.getDisplayArgs(map)
    val logger = StringUtil.logger
    return AppHelper.getLocalizedString(target as Context, stringResId, displayArgs)
  }

  open fun hasDependencies(viewModel: SettingsViewModel,
                           map: Map<String, Any>): Boolean? {
    // The base gives no answer. Subclasses may return true or false.
    return null
  }

  open fun applyValue(viewModel: SettingsViewModel,
                      map: Map<String, Any>, value: Any?) {
  }

  @Suppress("UNCHECKED_CAST")
  open fun removeMarker(o: Any?) {
    // state must be the marker map from the GoogleMap constructor.
    val markerRecord = (state as HashMap<Any?, MarkerRecord>)[o]

    // The marker is removed from the owning handler's map and from the map only if its record
    // still listed it. A second call does nothing.
    if (markerRecord != null && markerRecord.markers.remove(o)) {
      (markerRecord.handler.state as HashMap<Any?, Any?>).remove(o)
      (o as Marker).remove()
    }
  }

  /** The string [stringResourceId] from this handler's context; see the companion's form. */
  fun getStringResource(stringResourceId: Int): String = Companion.getStringResource(this, stringResourceId)

  companion object {
    @JvmStatic
    fun getDataValue(viewModel: SettingsViewModel, viewAttributeMap: Map<String, Any>?): String {
      // The map must be non-null. A missing "valueId" or an unknown key yields "".
      val `object` = viewAttributeMap!!["valueId"]
      val string = `object`?.toString()
      var dataValueString: String? = null

      if (string != null) {
        dataValueString = viewModel.getDataValueString(string)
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

      // A missing resource yields "". The other two handlers repeat the same call, so a second
      // failure propagates.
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
      return AppHelper.getLocalizedString(attributeHandler!!.target as Context, format, null)
    }
  }
}
