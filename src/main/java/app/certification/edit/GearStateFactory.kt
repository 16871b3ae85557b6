/*
 * Creates a Compose mutable state from a possibly null gear: kind 0 holds the calculated dive
 * count as text, and any other kind holds the notes.
 */
package app.certification.edit

import androidx.compose.runtime.mutableStateOf
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear

class GearStateFactory(
    private val gear: Gear?,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // diveCount
            mutableStateOf(gear?.stats?.calculatedDiveCount?.toString())
        }

        else -> {
            // notes
            mutableStateOf(gear?.notes)
        }
    }
}
