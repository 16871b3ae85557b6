/*
 * Looks up a display word for a color resource id and then shapes it for a tone. The first step
 * groups several color ids under one shared string resource, and it picks white or black from the
 * night-mode bit of the current configuration. The second step wraps the word in a format string
 * chosen by the nuance. Any id that is not listed makes the method return null before a format
 * string is looked up.
 */
package app.inlinefield

import android.content.Context
import android.content.res.Configuration
import com.garmin.android.apps.dive.R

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
        // Ids are compared as exact Int values, so a color id that is not listed in any branch
        // falls through to else and yields null.
        val resolvedWord: String? = when (wordResId) {
            R.color.tank_sensor_graph_index_eight_0703, R.color.tank_sensor_graph_index_eight_06ef, R.color.tank_sensor_graph_index_eight_06db, R.color.tank_sensor_graph_index_eight_06c7, R.color.tank_sensor_graph_index_eight_06a9 ->
                context.getString(R.string.heatmap_legend_most_time)

            R.color.tank_sensor_graph_index_two_0616, R.color.tank_sensor_graph_index_two_0602, R.color.tank_sensor_graph_index_two_05ee, R.color.tank_sensor_graph_index_two_05da ->
                context.getString(R.string.heatmap_legend_more_time)

            R.color.tank_sensor_graph_index_five_0937, R.color.tank_sensor_graph_index_five_0923, R.color.tank_sensor_graph_index_five_090f, R.color.tank_sensor_graph_index_five_08fb ->
                context.getString(R.string.heatmap_legend_moderate_time)

            R.color.tank_sensor_graph_index_three_0261, R.color.tank_sensor_graph_index_three_024d, R.color.tank_sensor_graph_index_three_0239, R.color.tank_sensor_graph_index_three_0225 ->
                context.getString(R.string.orange_line)

            R.color.heatmap_less, R.color.heatmap_less_02fa, R.color.heatmap_less_02e6, R.color.heatmap_less_02d2 ->
                context.getString(R.string.heatmap_legend_less_time)

            R.color.dive_log_view_holder_icon_color, R.color.tank_sensor_graph_index_six_0826, R.color.tank_sensor_graph_index_six_0812, R.color.tank_sensor_graph_index_six_07fe, R.color.wifi_just_connected_indicator ->
                context.getString(R.string.yellow)

            R.color.tank_sensor_graph_index_one_008b, R.color.tank_sensor_graph_index_one_0077, R.color.tank_sensor_graph_index_one_0063, R.color.tank_sensor_graph_index_one, R.color.tank_sensor_graph_index_one_0031 ->
                context.getString(R.string.heatmap_legend_least_time)

            R.color.tank_sensor_graph_index_zero_08c6, R.color.tank_sensor_graph_index_zero_08b2, R.color.tank_sensor_graph_index_zero_089e, R.color.tank_sensor_graph_index_zero_088a, R.color.tank_sensor_graph_index_zero_0894 ->
                context.getString(R.string.blue)

            R.color.tank_sensor_graph_index_four_0690, R.color.tank_sensor_graph_index_four_067c, R.color.tank_sensor_graph_index_four_0668, R.color.tank_sensor_graph_index_four_0654 ->
                context.getString(R.string.purple_line)

            // The text differs between night mode and day mode.
            R.color.dive_chart_view_res ->
                context.getString(
                    if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                        Configuration.UI_MODE_NIGHT_YES
                    ) R.string.white else R.string.black
                )

            // This id gets the same gray text whether the device is in night or day mode.
            R.color.carousel_dot_inactive ->
                context.getString(R.string.gray)

            else -> null
        }

        // Returning here means callers get null for an unknown id rather than a format string
        // filled with nothing.
        if (resolvedWord == null) return null

        // The when has no else, so the compiler requires every Nuance value to be covered, and a
        // new nuance will not compile until it gets a branch. For example, if the word resolves to
        // the yellow string, Base returns it unchanged. Excited and Sad pass it as the only
        // argument to their format resources, so the format text decides where the word appears.
        return when (nuance) {
            Nuance.Base -> resolvedWord

            Nuance.Excited -> context.getString(R.string.nuance_excited_format, resolvedWord)

            Nuance.Sad -> context.getString(R.string.nuance_sad_format, resolvedWord)
        }
    }
}
