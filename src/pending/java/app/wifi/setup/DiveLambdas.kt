package app.wifi.setup

import Ug.A_2
import Ug.E_2
import Ug.F_2
import Ug.O_2
import Ug.P_2
import Ug.Z_2
import Ug.a_2
import Ug.c_2
import Ug.d
import Ug.m
import Ug.o_2
import Ug.q_2
import Ug.y_2
import Ug.z_2
import pf.H_2

import android.view.Gravity
import android.widget.TextView

import androidx.compose.ui.layout.Measured
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.core.content.ContextCompat

import app.lifecycle3.UnitConversions

import com.garmin.android.apps.dive.network.gcs.dto.activity.ActivitySource
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEnvironment
import com.garmin.android.apps.dive.network.omt.dto.Update
import com.garmin.android.apps.dive.type.DiveTag
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.ui.divelogs.filter.DiveFilter
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.ui.profile.myDiveReviews.MyDiveReviewsActivity

/**
 * Small one-argument lambdas held in one class and selected by [kind]:
 * date-time format builder steps, dive filter labels, review ids, a
 * measured height and the styling of a text view.
 */
class DiveLambdas(private val kind: Int) : Function1<Any?, Any?> {
    /**
     * Any kind not listed falls through to Update.fromString, so an unmapped kind needs a String
     * input.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        // Kinds 0, 1 and 9 only check the input type and return Unit; a wrong type throws
        // ClassCastException.
        0 -> {
            input as String
            Unit
        }
        1 -> {
            input as SemanticsPropertyReceiver
            Unit
        }
        2 -> (input as DiveActivity).startTime
        3 -> (input as DiveActivity).startTime
        4 -> input as String
        // Appends a literal "2", so "abc" becomes "abc2".
        5 -> (input as String) + "2"
        6 -> {
            val builder = input as A_2
            val dateFormat = z_2.a.value as a_2
            val dateBuilder = builder as c_2
            // The date step runs only when the stored format is a y_2; any other format skips it.
            if (dateFormat is y_2) {
                dateBuilder.d(dateFormat.a)
            }
            // Kinds 7 and 8 differ only in the character they pass: 't' versus 'T'.
            H_2.d(builder, arrayOf<Function1<Any?, Any?>>(DiveLambdas(7)), DiveLambdas(8))
            val timeFormat = F_2.a.value as E_2
            (builder as d).g(timeFormat.a)
            Unit
        }
        7 -> {
            H_2.h(input as A_2, 't')
            Unit
        }
        8 -> {
            val builder = input as A_2
            H_2.h(builder, 'T')
            Unit
        }
        9 -> {
            input as m
            Unit
        }
        10 -> {
            val builder = input as m
            H_2.h(builder, ':')
            (builder as d).g(Wg.c_2(P_2(O_2.ZERO)))
            // Kind 11 runs nested here, so the chain is ':', a zero-padded value, then '.' and a
            // q_2 value.
            H_2.Q(builder, "", DiveLambdas(11))
            Unit
        }
        11 -> {
            val builder = input as m
            H_2.h(builder, '.')
            (builder as d).g(Wg.c_2(q_2()))
            Unit
        }
        12 -> {
            val builder = input as Z_2
            H_2.h(builder, ':')
            Z_2.l(builder)
            Unit
        }
        13 -> {
            val builder = input as Z_2
            Z_2.l(builder)
            Unit
        }
        14 -> {
            val builder: o_2 = input as Z_2
            builder.a("z")
            Unit
        }
        15 -> {
            val builder = input as Z_2
            // Kind 15 nests 18, which nests 12, giving the chain j, ':', k, then ':' and l.
            H_2.Q(builder, "Z", DiveLambdas(18))
            Unit
        }
        16 -> {
            val builder: o_2 = input as Z_2
            builder.a("z")
            Unit
        }
        17 -> {
            val builder = input as Z_2
            // Kind 17 nests 19, then 20, then 13, giving j, k and l with no ':' separators.
            H_2.Q(builder, "Z", DiveLambdas(19))
            Unit
        }
        18 -> {
            val builder = input as Z_2
            Z_2.j(builder)
            H_2.h(builder, ':')
            Z_2.k(builder)
            H_2.Q(builder, "", DiveLambdas(12))
            Unit
        }
        19 -> {
            val builder = input as Z_2
            Z_2.j(builder)
            H_2.Q(builder, "", DiveLambdas(20))
            Unit
        }
        20 -> {
            val builder = input as Z_2
            Z_2.k(builder)
            H_2.Q(builder, "", DiveLambdas(13))
            Unit
        }
        21 -> DiveFilter.formatDiveType(input as DiveType)
        22 -> DiveFilter.formatDiveTag(input as DiveTag)
        23 -> DiveFilter.formatWaterType(input as DiveEnvironment.WaterType)
        24 -> DiveFilter.formatActivitySource(input as ActivitySource)
        25 -> {
            val review = input as ReviewData
            val stabilityFlag = MyDiveReviewsActivity.stabilityFlag
            review.reviewId
        }
        26 -> {
            val measured = input as Measured
            measured.measuredHeight
        }
        27 -> {
            val view = input as TextView
            view.setGravity(Gravity.START)
            // Text and background colors are resolved through the view's context, so they follow
            // the current theme.
            view.setTextColor(ContextCompat.getColor(view.context, 2131101489))
            view.setBackgroundColor(ContextCompat.getColor(view.context, 2131101558))
            val timeFormatter = UnitConversions.timeFormatter
            val context = view.context
            // Converts 16 dp to pixels for the current screen density; top and bottom padding stay
            // 0.
            val padding = UnitConversions.dpToPx(16, context)
            // Relative padding swaps start and end in right-to-left layouts.
            view.setPaddingRelative(padding, 0, padding, 0)
            Unit
        }
        28 -> {
            val review = input as ReviewData
            review.reviewId
        }
        else -> Update.fromString(input as String)
    }
}
