package locale

import java.util.Locale

/** The device's locale as the support pages' addresses take it. */
object LocaleHelper {
    /** Language and country joined by '_', for example "en_US"; only the language when no country is set. */
    @JvmStatic
    fun getLocaleCode(): String = Locale.getDefault().toString()
}
