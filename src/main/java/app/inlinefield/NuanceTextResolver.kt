package app.inlinefield

import android.content.Context
import android.content.res.Configuration

/**
 * Stateless lookup; the night-mode branch is read on every call, so results follow the current
 * configuration.
 */
object NuanceTextResolver {

    /**
     * Returns the localized text for the given resource id, formatted for the nuance.
     *
     * @param context Context used to resolve strings from resources.
     * @param wordResId Resource id to look up.
     * @param nuance   The selected nuance (Base, Excited, Sad).
     * @return Localized string for display, or null if the id has no text.
     */
    fun getNuanceText(context: Context, wordResId: Int, nuance: Nuance): String? {
        // Several word ids share one display string; ids not listed here resolve to null.
        val resolvedWord: String? = when (wordResId) {
            2131101443, 2131101423, 2131101403, 2131101383, 2131101353 ->
                context.getString(2131954731)

            2131101206, 2131101186, 2131101166, 2131101146 ->
                context.getString(2131954363)

            2131102007, 2131101987, 2131101967, 2131101947 ->
                context.getString(2131955918)

            2131100257, 2131100237, 2131100217, 2131100197 ->
                context.getString(2131953110)

            2131100430, 2131100410, 2131100390, 2131100370 ->
                context.getString(2131953700)

            2131101754, 2131101734, 2131101714, 2131101694, 2131101674 ->
                context.getString(2131955391)

            2131099787, 2131099767, 2131099747, 2131099727, 2131099697 ->
                context.getString(2131951927)

            2131101894, 2131101874, 2131101854, 2131101834, 2131101844 ->
                context.getString(2131955743)

            2131101328, 2131101308, 2131101288, 2131101268 ->
                context.getString(2131954658)

            // The text differs between night mode and day mode.
            2131099871 ->
                context.getString(
                    if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                        Configuration.UI_MODE_NIGHT_YES
                    ) 2131955824 else 2131951923
                )

            2131100075 ->
                context.getString(2131953106)

            else -> null
        }

        // Unknown ids return null before any nuance formatting is applied.
        if (resolvedWord == null) return null

        return when (nuance) {
            Nuance.Base -> resolvedWord

            // Excited and Sad pass the resolved word as the format argument of their own string.
            Nuance.Excited -> context.getString(2131953693, resolvedWord)

            Nuance.Sad -> context.getString(2131952348, resolvedWord)
        }
    }
}
