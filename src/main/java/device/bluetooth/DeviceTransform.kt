/*
 * Turns localized-string bundles taken from view attribute maps into display text, and builds icon
 * info from those maps. getTranslatedString does the resolving; title, getSubtext and
 * getLocalizedString each extract a bundle and hand it over. Subclasses override
 * registerForUpdates and unregisterForUpdates to listen for changes.
 */
package device.bluetooth

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import com.garmin.welnonix.app.baseviews.information.LocalizedStringsBundle
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import javax.inject.Provider
import java.util.IllegalFormatConversionException
import java.util.IllegalFormatPrecisionException
import java.util.MissingFormatArgumentException
import java.util.UnknownFormatConversionException
import app.welnonix.init.ConnectionHost
import app.welnonix.init.WelnoNixInitializer
import app.accessibility.RtsLogger
import app.accessibility.decodeBase64
import app.accessibility.toLocalizedStringsBundle
import app.util2.StringUtil
import utils.DiveUtilsMergedHelpers

/**
 * Base transform that resolves localized display text and icon info from view attribute maps, and
 * provides the ConnectivityManager to Provider callers.
 */
open class DeviceTransform(
  val context: Context
) : Provider<Any?> {

  private val rtsLogger = RtsLogger("DeviceTransform")

  /**
   * The Boolean is ignored; this constructor behaves exactly like the primary one.
   */
  @Suppress("UNUSED_PARAMETER")
  constructor(context: Context, ignored: Boolean) : this(context)

  /**
   * A hex code takes priority: it is Base64-decoded into a key, looked up in the cached string
   * map, and its arguments are filled in. Without one, appHandle is resolved through app
   * resources. Caught lookup and format exceptions are only logged, leaving valString null so the
   * fallback applies.
   */
  open fun getTranslatedString(localizedStringsBundle: LocalizedStringsBundle?): String {
    val hexCode: String? = localizedStringsBundle?.hexCode
    val appHandle: String? = localizedStringsBundle?.appHandle
    val valArgHandles: ArrayList<String>? = localizedStringsBundle?.valArgHandles
    val valArgs: ArrayList<String>? = localizedStringsBundle?.valArgs

    var valString: String? = null
    var text: String? = null

    // A null bundle leaves both handles null, so nothing is looked up and the result is an empty
    // string.
    if (hexCode != null || appHandle != null) {
      try {
        if (hexCode != null) {
          val map = WelnoNixInitializer.resultCache
          // An empty cache means the strings are not loaded, so only the fallback text can be
          // returned.
          if (map.isNotEmpty()) {
            val formattedHandle = decodeBase64(hexCode)
            // The decoded key is kept in text so the catch blocks can include it in their log
            // messages.
            text = formattedHandle
            val string = map[formattedHandle]
            // Turns each literal two-character backslash-n into a newline, so "A\\nB" becomes "A"
            // and "B" on separate lines.
            val localizedText = string?.replace("\\n", "\n", false)
            // A missing or empty translation is only logged; valString stays null.
            if (!localizedText.isNullOrEmpty()) {
              valString = DiveUtilsMergedHelpers.formatTranslatedArgs(map, localizedText, valArgHandles, valArgs)
            } else {
              rtsLogger.logError(
                "getTranslatedString: Unable to find localized string for $formattedHandle",
                null
              )
            }
          } else {
            rtsLogger.logError(
              "getTranslatedString: Unable to get the localized strings map. " +
                  "So, falling back to device fallbacks.",
              null
            )
          }

        } else if (appHandle != null) {
          text = appHandle
          valString = StringUtil.getLocalizedString(context, appHandle, valArgs)
        } else {
          rtsLogger.logError("getTranslatedString: No app handle", null)
        }
      } catch (mfe: MissingFormatArgumentException) {
        rtsLogger.logLoggerError(
          "getGSUPTranslatedString: Wrong format exception $text $valArgs",
          null
        )
      } catch (cce: ClassCastException) {
        rtsLogger.logLoggerError(
          "getGSUPTranslatedString: Wrong cast exception $text $valArgs", null
        )
      } catch (usfe: UnknownFormatConversionException) {
        rtsLogger.logLoggerError(
          "getGSUPTranslatedString: unable to get the correct format of valarg $text " + "$valArgs",
          null
        )
      } catch (nfe: Resources.NotFoundException) {
        rtsLogger.logLoggerError(
          "getGSUPTranslatedString: did not find handle in app $text " + "$valArgs",
          null
        )
      } catch (ifce: IllegalFormatConversionException) {
        rtsLogger.logLoggerError(
          "getGSUPTranslatedString: Wrong format exception for $text $valArgs",
          null
        )
      } catch (ipe: IllegalFormatPrecisionException) {
        rtsLogger.logLoggerError(
          "getGSUPTranslatedString: Conversion does not support a precision for $text $valArgs",
          null
        )
      }
    }

    // Falls back from the translated text to fallBackText, then to an empty string; a hex code
    // with an empty cache and fallBackText "Off" returns "Off".
    return valString ?: localizedStringsBundle?.fallBackText ?: ""
  }

  /**
   * The row's title, translated; empty when the row has no title or no translation.
   */
  fun title(settingsViewModel: SettingsViewModel, viewAttributeMap: Map<String, Any?>): String =
    getTranslatedString(settingsViewModel.getTitle(viewAttributeMap))

  /**
   * Reads the "subtext" entry; a missing or non-map entry is passed as null to
   * toLocalizedStringsBundle.
   */
  open fun getSubtext(
    settingsViewModel: SettingsViewModel,
    viewAttributeMap: Map<String, Any>
  ): String {
    @Suppress("UNCHECKED_CAST")
    return getTranslatedString(
      (viewAttributeMap["subtext"] as? Map<String, Any?>).toLocalizedStringsBundle()
    )
  }


  /**
   * Resolves the same title bundle as title, but can be overridden by subclasses.
   */
  open fun getLocalizedString(
    settingsViewModel: SettingsViewModel,
    viewAttributeMap: Map<String, Any?>
  ): String {
    val localizedStringBundle: LocalizedStringsBundle? =
      settingsViewModel.getTitle(viewAttributeMap)
    val result = getTranslatedString(localizedStringBundle)
    return result
  }

  /**
   * The base transform supplies no icon resource; subclasses may override this.
   */
  open fun getIconResource(viewAttributeMap: Map<String, Any?>): Int? {
    return null
  }

  /**
   * Hook for subclasses to start listening for updates and report them to [callback].
   */
  open fun registerForUpdates(callback: ConnectionHost) {

  }

  /**
   * The base version throws NullPointerException, so it may only be called on subclasses that
   * override it, as BluetoothErrorStatusTransform does.
   */
  open fun unregisterForUpdates(): Any {
    throw NullPointerException()
  }

  /**
   * The nullable cast yields null instead of throwing when the system service is unavailable.
   */
  override fun get(): ConnectivityManager? =
    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

  companion object {

    @JvmStatic
    fun fromViewModel(
      settingsViewModel: SettingsViewModel,
      viewAttributeMap: Map<String, Any?>
    ): IconInfo {
      // Icon construction is left entirely to the view model.
      return settingsViewModel.buildIcon(viewAttributeMap)
    }

    @JvmStatic
    fun iconInfoFrom(
      settingsViewModel: SettingsViewModel,
      viewAttributeMap: Map<String, Any?>
    ): IconInfo {
      // A missing or non-string iconSet falls back to "BASE"; for example, a map with only
      // leftDrawable "ic_x" gives IconInfo("BASE", "ic_x").
      var IconSet = viewAttributeMap["iconSet"] as? String
      if (IconSet == null) {
        IconSet = "BASE"
      }
      // A non-string leftDrawable value becomes a null icon rather than throwing.
      val icon = viewAttributeMap["leftDrawable"] as? String
      return IconInfo(IconSet, icon)
    }
  }
}
