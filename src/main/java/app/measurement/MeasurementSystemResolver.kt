package app.measurement

import app.adapters.AppHelpers
import app.auth4.JsonParser
import app.preferences.PreferencesUtil
import app.util6.TypeUtils
import com.garmin.android.apps.dive.util.data.MeasurementSystem

object MeasurementSystemResolver {
    /**
     * Fallback order: explicit override, then the stored "measurementSystem" preference matched by
     * apiValue, then the locale. A missing or unmatched preference falls through, and a locale in
     * LR, MM or US yields Statute, any other Metric.
     */
    @JvmStatic
    fun resolveSystem(override: Boolean?): MeasurementSystem =
        (override
            ?.let { systemFor(it) }
            ?: run {
                PreferencesUtil.store
                val pref = PreferencesUtil.getStringPreference("measurementSystem", true).orEmpty()
                MeasurementSystem.entries.firstOrNull { it.apiValue == pref }
            }
                ?: systemFor(JsonParser.isSpecialCountry(TypeUtils.resolveChineseLocale(AppHelpers.getAppContext()))))

    /**
     * Unlike resolveSystem, this never reads preferences or locale and falls back straight to
     * Metric.
     */
    @JvmStatic
    fun resolveMetricDefault(override: Boolean?): MeasurementSystem =
        override?.let { systemFor(it) } ?: MeasurementSystem.Metric

    @JvmStatic
    fun systemFor(isMetric: Boolean) = if (isMetric) MeasurementSystem.Metric else MeasurementSystem.Statute
}
