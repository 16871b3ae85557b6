/*
 * Builds annotated summary text from a DetailComponents and checks the daily photo upload limit.
 * buildLocationText assembles up to two lines. The location line has the country name and, when
 * both points are known, a compass direction and a distance. The detail line has the rating, depth
 * and experience. Parts within a line are joined with a bullet, and empty lines are dropped.
 * getLocationDetails is the Composable entry point that supplies the theme's action color.
 * showCountDialog works on its own and shows a dialog only when MediaUploadLimiter reports that
 * the limit has been reached.
 */
package app.dive.explore

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.compose2.joinAnnotated
import app.dive.util.DiveUtils
import app.measurement.UnitMeasurement
import app.dive.util3.MediaUploadLimiter
import app.onboarding3.Utils2
import com.garmin.android.apps.dive.R
import theme2.getColors
import com.garmin.android.apps.dive.network.gcs.dto.activity.CompassDirection
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.google.android.gms.maps.model.LatLng
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale
import labels.ContextTransform

object ExploreDetailsUtil {
    @Composable
    fun getLocationDetails(context: Context, reviewRowDetailData: DetailComponents): AnnotatedString {
        return buildLocationText(context, reviewRowDetailData, getColors().action)
    }

    fun buildLocationText(
        context: Context,
        reviewRowDetailData: DetailComponents,
        color: Color?
    ): AnnotatedString {
        // The country comes first; the location adds a part only when currentOrDetailLocation is
        // also known, otherwise no distance part appears.
        val locationParts = buildList<CharSequence> {
            val countryCode = reviewRowDetailData.countryCode
            if (countryCode != null) {
                // An empty language combined with the country code yields the country's display
                // name in the default locale, for example "FR" gives "France" under an English
                // locale.
                add(Locale("", countryCode).displayCountry)
            }

            val location = reviewRowDetailData.location
            if (location != null) {
                val currentOrDetailLocation = reviewRowDetailData.currentOrDetailLocation
                val distanceText = if (currentOrDetailLocation == null) {
                    null
                } else {
                    val latLng = LatLng(location.latitude, location.longitude)
                    // The distanceBetween result is divided by 1000, so it is treated as metres;
                    // for example, 12,345 becomes 12.345 km.
                    val kilometers = DiveUtils.distanceBetween(currentOrDetailLocation, latLng) / 1000
                    val measurement = UnitMeasurement(kilometers, MeasurementSystem.Metric, 1).toMeasurement()
                    // A second, identical measurement is built only to read its numeric value; for
                    // example, 3.456 km keeps 2 fraction digits, 42.1 keeps 1 and 150 keeps 0.
                    val doubleValue =
                        UnitMeasurement(kilometers, MeasurementSystem.Metric, 1).toMeasurement().value.toDouble()
                    // Fewer fraction digits as the distance grows
                    val formatted = measurement.formatWithRate(
                        context,
                        // The distance label is the short "km" form.
                        fractionDigits = if (doubleValue < 10.0) 2 else if (doubleValue < 100.0) 1 else 0
                    )
                    // The bearing becomes a compass word followed by a space; if no direction
                    // matches or the concatenation returns null, the distance stands alone.
                    val degrees = DiveUtils.bearingBetween(currentOrDetailLocation, latLng)
                    var direction = ""
                    val fromDegrees = CompassDirection.fromDegrees(degrees)
                    if (fromDegrees != null) {
                        val cardinalDirString = Utils2.concatStrings(fromDegrees.getString(context), " ")
                        if (cardinalDirString != null) {
                            direction = cardinalDirString
                        }
                    }
                    direction + formatted
                }
                if (distanceText != null) {
                    add(distanceText)
                }
            }
        }
        val locationText = locationParts.joinAnnotated(" • ")

        val detailParts = buildList<CharSequence> {
            if (reviewRowDetailData.allowReviewData) {
                // A null rating is treated as 0.0, so both a missing rating and a zero rating show
                // the no-rating text.
                val rating = reviewRowDetailData.rating ?: 0.0
                val ratingText = if (rating == 0.0) {
                    AnnotatedString(context.getString(R.string.no_rating))
                } else {
                    val locale = context.resources.configuration.locales.get(0)
                    // The rating formatter uses the default locale, while the review count uses
                    // the configuration's first locale; the rating rounds half-up to exactly one
                    // digit, for example 4.25 shows as 4.3.
                    val instance = NumberFormat.getInstance()
                    instance.roundingMode = RoundingMode.HALF_UP
                    instance.minimumFractionDigits = 1
                    instance.maximumFractionDigits = 1
                    buildAnnotatedString {
                        // Only the label takes the color; a null color leaves the label unstyled.
                        if (color != null) {
                            withStyle(SpanStyle(color = color)) {
                                append(context.getString(R.string.review_rating_label))
                            }
                        } else {
                            append(context.getString(R.string.review_rating_label))
                        }
                        append(" " + instance.format(rating))
                        val numberOfReviews = reviewRowDetailData.numberOfReviews
                        if (numberOfReviews != null) {
                            append(
                                " " + context.getString(
                                    R.string.number_of_reviews,
                                    NumberFormat.getIntegerInstance(locale).format(numberOfReviews.toLong())
                                )
                            )
                        }
                    }
                }
                add(ratingText)
            }

            val depth = reviewRowDetailData.depth
            if (depth != null) {
                val label = context.getString(R.string.dive_chart_view_res_0318)
                // Depth is formatted from a metric value with no fraction digits.
                val depthText = UnitMeasurement(depth.toDouble(), MeasurementSystem.Metric, 0)
                    .toMeasurement()
                    .formatWithRate(context)
                add(context.getString(R.string.label_value_format, label, depthText))
            }

            val experience = reviewRowDetailData.experience
            if (experience != null && experience.isNotEmpty()) {
                // Experience entries are joined with the same bullet, and each one is turned into
                // text by ContextTransform.
                add(experience.joinToString(" • ", transform = ContextTransform(context, 1)))
            }
        }
        val detailText = detailParts.joinAnnotated(" • ")

        // Empty lines are skipped so that an absent part leaves no blank line; when every part is
        // absent the result is an empty string.
        val lines = buildList<CharSequence> {
            if (locationText.length > 0) {
                add(locationText)
            }
            if (detailText.length > 0) {
                add(detailText)
            }
        }
        return lines.joinAnnotated("\n")
    }

    /**
     * Returns true only when the limit has been reached and the dialog has been shown; false means
     * no dialog appeared.
     */
    fun showCountDialog(context: Context): Boolean {
        val upload_limit = MediaUploadLimiter.dailyUploadLimit
        if (MediaUploadLimiter.hasReachedDailyUploadLimit()) {
            val buttonDialog = ButtonDialog(context)

            buttonDialog.titleText = context.getString(R.string.photo_limit_reached)

            // The limit is formatted with the default-locale integer formatter and then placed
            // into the message string with String.format.
            buttonDialog.messageText = String.format(
                context.getString(
                    R.string.daily_photo_upload_limit_message
                ), NumberFormat.getIntegerInstance().format(upload_limit)
            )

            buttonDialog.setFirstButtonDefault(context.getString(R.string.settings_ok))
            buttonDialog.setCancelable(true)
            buttonDialog.show()
            return true
        }
        return false
    }
}
