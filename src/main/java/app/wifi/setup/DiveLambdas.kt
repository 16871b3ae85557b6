/*
 * Dispatches small one-argument operations by an integer kind fixed at construction. Each branch
 * casts its input to the type it needs, so a wrong or null input throws instead of returning.
 * Kinds 6 to 20 are date-time format builder steps. They nest each other by building new instances
 * with another kind and casting them to builder receiver lambdas. Kinds 21 to 24 turn filter
 * values into labels, 25 and 28 read review ids, 26 reads a measured height and 27 styles a
 * TextView. Branches that only configure or check their input return Unit.
 */
package app.wifi.setup

import android.view.Gravity
import android.widget.TextView

import androidx.compose.ui.layout.Measured
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.core.content.ContextCompat

import app.lifecycle3.UnitConversions

import com.garmin.android.apps.dive.R
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.Padding
import kotlinx.datetime.format.alternativeParsing
import kotlinx.datetime.format.char
import kotlinx.datetime.format.optional

import com.garmin.android.apps.dive.network.gcs.dto.activity.ActivitySource
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEnvironment
import com.garmin.android.apps.dive.network.omt.dto.Update
import com.garmin.android.apps.dive.type.DiveTag
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.ui.divelogs.filter.DiveFilter
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData

/**
 * Small one-argument lambdas held in one class and selected by [kind]:
 * date-time format builder steps, dive filter labels, review ids, a
 * measured height and the styling of a text view.
 */
@Suppress("UNCHECKED_CAST")
class DiveLambdas(private val kind: Int) : Function1<Any?, Any?> {
    /**
     * Any kind not listed falls through to Update.trimBullets, so an unmapped kind needs a String
     * input.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        // Only checks that the input is a String and returns Unit. Kinds 1 and 9 do the same check
        // for their own types.
        0 -> {
            input as String
            Unit
        }
        1 -> {
            input as SemanticsPropertyReceiver
            Unit
        }
        // Kinds 2 and 3 give the same result, the activity's start time returned unchanged.
        2 -> (input as DiveActivity).startTime
        3 -> (input as DiveActivity).startTime
        4 -> input as String
        // Appends the character 2, so "depth" becomes "depth2".
        5 -> (input as String) + "2"
        // Kinds 6 to 20 are the steps of the date-time library's ISO formats (date-time, time and
        // UTC offset), written with its public format builder calls.
        6 -> {
            val builder = input as DateTimeFormatBuilder.WithDateTime
            builder.date(LocalDate.Formats.ISO)
            // The primary format writes 'T' between date and time when formatting. The alternative
            // lets parsing also accept a lowercase 't'.
            builder.alternativeParsing(
                DiveLambdas(7) as DateTimeFormatBuilder.WithDateTime.() -> Unit,
                primaryFormat = DiveLambdas(8) as DateTimeFormatBuilder.WithDateTime.() -> Unit
            )
            // The time is added after the separator, so a value formats as the ISO date, then 'T',
            // then the ISO time.
            builder.time(LocalTime.Formats.ISO)
            Unit
        }
        7 -> {
            (input as DateTimeFormatBuilder).char('t')
            Unit
        }
        8 -> {
            (input as DateTimeFormatBuilder).char('T')
            Unit
        }
        9 -> {
            input as DateTimeFormatBuilder.WithTime
            Unit
        }
        10 -> {
            val builder = input as DateTimeFormatBuilder.WithTime
            builder.char(':')
            // Zero padding keeps two digits, so 7 seconds is written as 07.
            builder.second(Padding.ZERO)
            // Kind 11 runs nested here, so the chain is ':', a zero-padded second, then '.' and
            // the fraction of the second.
            builder.optional("", DiveLambdas(11) as DateTimeFormatBuilder.WithTime.() -> Unit)
            Unit
        }
        11 -> {
            val builder = input as DateTimeFormatBuilder.WithTime
            builder.char('.')
            // The fraction is written with at least one and at most nine digits.
            builder.secondFraction(1, 9)
            Unit
        }
        12 -> {
            val builder = input as DateTimeFormatBuilder.WithUtcOffset
            builder.char(':')
            // Kind 12 is the optional tail of kind 18, so offset seconds always follow a colon.
            builder.offsetSecondsOfMinute()
            Unit
        }
        13 -> {
            (input as DateTimeFormatBuilder.WithUtcOffset).offsetSecondsOfMinute()
            Unit
        }
        14 -> {
            (input as DateTimeFormatBuilder.WithUtcOffset).chars("z")
            Unit
        }
        15 -> {
            val builder = input as DateTimeFormatBuilder.WithUtcOffset
            // Kind 15 nests 18, which nests 12: hours, ':', minutes, then ':' and seconds.
            builder.optional("Z", DiveLambdas(18) as DateTimeFormatBuilder.WithUtcOffset.() -> Unit)
            Unit
        }
        16 -> {
            (input as DateTimeFormatBuilder.WithUtcOffset).chars("z")
            Unit
        }
        17 -> {
            val builder = input as DateTimeFormatBuilder.WithUtcOffset
            // Kind 17 nests 19, then 20, then 13: hours, minutes and seconds with no ':'
            // separators.
            builder.optional("Z", DiveLambdas(19) as DateTimeFormatBuilder.WithUtcOffset.() -> Unit)
            Unit
        }
        18 -> {
            val builder = input as DateTimeFormatBuilder.WithUtcOffset
            builder.offsetHours()
            builder.char(':')
            builder.offsetMinutesOfHour()
            // Offset seconds are written only when they are nonzero, so an offset of five hours
            // thirty minutes prints as +05:30.
            builder.optional("", DiveLambdas(12) as DateTimeFormatBuilder.WithUtcOffset.() -> Unit)
            Unit
        }
        19 -> {
            val builder = input as DateTimeFormatBuilder.WithUtcOffset
            builder.offsetHours()
            // Minutes, and through kind 20 the seconds, are left out when zero, so a whole-hour
            // offset of five hours prints as +05.
            builder.optional("", DiveLambdas(20) as DateTimeFormatBuilder.WithUtcOffset.() -> Unit)
            Unit
        }
        20 -> {
            val builder = input as DateTimeFormatBuilder.WithUtcOffset
            builder.offsetMinutesOfHour()
            builder.optional("", DiveLambdas(13) as DateTimeFormatBuilder.WithUtcOffset.() -> Unit)
            Unit
        }
        // Kinds 21 to 24 each hand one filter category's value to DiveFilter for its label text.
        21 -> DiveFilter.formatDiveType(input as DiveType)
        22 -> DiveFilter.formatDiveTag(input as DiveTag)
        23 -> DiveFilter.formatWaterType(input as DiveEnvironment.WaterType)
        24 -> DiveFilter.formatActivitySource(input as ActivitySource)
        25 -> {
            // Kinds 25 and 28 give the same result.
            val review = input as ReviewData
            review.reviewId
        }
        26 -> {
            val measured = input as Measured
            // Compose reports the measured height in pixels.
            measured.measuredHeight
        }
        27 -> {
            val view = input as TextView
            // Kind 27 sets start gravity and colours the text and background from resources. It
            // then adds 16 dp of horizontal padding and no vertical padding.
            view.setGravity(Gravity.START)
            view.setTextColor(ContextCompat.getColor(view.context, R.color.edit_text_hint))
            view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.text_view_background))
            val timeFormatter = UnitConversions._timeFormatter
            val context = view.context
            val padding = UnitConversions.dpToPx(16, context)
            // Relative padding applies to start and end, so it mirrors in right-to-left layouts.
            view.setPaddingRelative(padding, 0, padding, 0)
            Unit
        }
        28 -> {
            val review = input as ReviewData
            review.reviewId
        }
        else -> Update.trimBullets(input as String)
    }
}
