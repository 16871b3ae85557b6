package app.notifications.settings

import android.content.Context
import app.settings5.SettingsAttributeResolver
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import java.util.Locale

/**
 * Resolves like the default settings resolver, but only
 * if the default locale's language is Japanese.
 */
class JapaneseLocaleTransform(context: Context, previowDataPos : Int) : SettingsAttributeResolver(context, previowDataPos) {
    override fun hasDependencies(
        settingsViewModel: SettingsViewModel,
        attributeMap: Map<String, Any>
    ): Boolean? {
        // Only the language code is compared, so Japanese under any region passes. Every other
        // language reports no dependencies.
        if(Locale.getDefault().language != Locale.JAPAN.language) {
            return false
        }

        return super.hasDependencies(settingsViewModel, attributeMap)
    }
}
