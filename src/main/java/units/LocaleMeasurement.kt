package units

import android.icu.util.LocaleData
import android.icu.util.ULocale
import java.util.Locale

/** True when the locale measures in metric (SI) units, as the platform's locale data says. */
fun usesMetricSystem(locale: Locale): Boolean =
    LocaleData.getMeasurementSystem(ULocale.forLocale(locale)) == LocaleData.MeasurementSystem.SI

@JvmName("localeUsesMetricSystem")
fun Locale.usesMetricSystem(): Boolean = usesMetricSystem(this)
