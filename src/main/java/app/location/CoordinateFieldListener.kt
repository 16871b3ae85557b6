/*
 * Handles text edits of the latitude field (fieldIndex 0) or the longitude field (any other index)
 * and keeps the shared coordinates state in step. A plain decimal number updates only its own
 * field and axis. Any other text is parsed as a coordinate pair that may fill both fields.
 */
package app.location

import androidx.compose.runtime.MutableState

import com.garmin.android.apps.dive.ui.logs.edit.location.EntryPointViewModel
import com.garmin.android.apps.dive.ui.logs.edit.location.LocationPointActivity
import com.garmin.android.apps.dive.util.data.Coordinates

import java.util.regex.Pattern

class CoordinateFieldListener(
    private val fieldIndex: Int,
    private val activity: LocationPointActivity,
    private val coordinates: MutableState<Coordinates?>,
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        when (fieldIndex) {
            0 -> {
                // Commas become dots so both decimal separators parse, e.g. "12,5" becomes 12.5.
                val normalizedInput = newValue.replace(',', '.')

                // Input that is not a plain decimal number is parsed as a full coordinate string
                if (normalizedInput.isNotEmpty() && !Pattern.compile("^-?\\d*[,.]?\\d*$").matcher(normalizedInput).matches()) {
                    // Example: "1.2.3" has two separators, fails the pattern and is parsed here;
                    // each non-null half overwrites its text field with the parsed number.
                    val coords = EntryPointViewModel.parseCoordinates(normalizedInput)
                    val lat = coords.first
                    val lon = coords.second

                    if (lat != null) {
                        val value = lat.toDouble()
                        activity.latitudeText.value = value.toString()
                        val current = coordinates.value
                        // x is the axis paired with latitudeText; with no coordinates yet, a new
                        // pair is made whose other axis is null.
                        coordinates.value = current?.copy(x = value) ?: Coordinates(value, coordinates.value?.y)
                    }

                    if (lon != null) {
                        val value = lon.toDouble()
                        activity.longitudeText.value = value.toString()
                        val current = coordinates.value
                        coordinates.value = current?.copy(y = value) ?: Coordinates(coordinates.value?.x, value)
                    }
                } else {
                    // The raw text, comma included, stays in the field, while only a parseable
                    // number reaches coordinates; "-", "." or empty text pass the pattern but
                    // leave coordinates unchanged.
                    activity.latitudeText.value = newValue
                    val value = normalizedInput.toDoubleOrNull()
                    if (value != null) {
                        val current = coordinates.value
                        coordinates.value = current?.copy(x = value.toDouble()) ?: Coordinates(value.toDouble(), coordinates.value?.y)
                    }
                }
            }
            else -> {
                // Same flow as the latitude branch, but plain numbers go to longitudeText and the
                // y axis.
                val normalizedInput = newValue.replace(',', '.')

                // Input that is not a plain decimal number is parsed as a full coordinate string
                if (normalizedInput.isNotEmpty() && !Pattern.compile("^-?\\d*[,.]?\\d*$").matcher(normalizedInput).matches()) {
                    // A full pair typed here also fills the latitude field and x axis.
                    val coords = EntryPointViewModel.parseCoordinates(normalizedInput)
                    val lat = coords.first
                    val lon = coords.second

                    if (lat != null) {
                        val value = lat.toDouble()
                        activity.latitudeText.value = value.toString()
                        val current = coordinates.value
                        coordinates.value = current?.copy(x = value) ?: Coordinates(value, coordinates.value?.y)
                    }

                    if (lon != null) {
                        val value = lon.toDouble()
                        activity.longitudeText.value = value.toString()
                        val current = coordinates.value
                        coordinates.value = current?.copy(y = value) ?: Coordinates(coordinates.value?.x, value)
                    }
                } else {
                    // Raw text is kept as typed; coordinates change only when it parses as a
                    // double.
                    activity.longitudeText.value = newValue
                    val value = normalizedInput.toDoubleOrNull()
                    if (value != null) {
                        val current = coordinates.value
                        coordinates.value = current?.copy(y = value.toDouble()) ?: Coordinates(coordinates.value?.x, value.toDouble())
                    }
                }
            }
        }
    }
}
