package app.dive.helpers

import android.content.Context
import android.content.Intent
import app.tsb.TsbNavigator
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import consent.repository.ConsentEnforcementState
import consent.repository.ConsentUserOption

/**
 * Static helpers under the name their callers use; each one hands on to the function that does
 * the work.
 */
object DiveHelpers {

    /** The buoy screen for [tsb], opened as an ordinary launch rather than a deep link. */
    @JvmStatic
    fun createTsbIntent(context: Context, tsb: Tsb): Intent = TsbNavigator.createTsbIntent(context, tsb, false)

    /** Throws NumberFormatException for text that is no whole number, "null" included. */
    @JvmStatic
    fun parseInt(value: String): Int = value.toInt()

    @JvmStatic
    fun findByLabel(label: String?): ConsentUserOption? = ConsentUserOption.fromString(label)

    @JvmStatic
    fun findBySuffix(value: String?): ConsentEnforcementState? = ConsentEnforcementState.fromString(value)
}
