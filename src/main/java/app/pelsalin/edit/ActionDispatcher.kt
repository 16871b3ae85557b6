package app.pelsalin.edit

import analytics.AnalyticEvent
import analytics.AnalyticsParameter
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import app.feedback.FeedbackProcessor
import com.bumptech.glide.CommonHelpers
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.CommonActionHandler
import com.garmin.android.apps.dive.ui.common.CurrencySelectionType
import com.garmin.android.apps.dive.ui.common.PriceInputField
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity.PickedImage
import com.garmin.android.apps.dive.ui.explore.reviews.EditReviewViewModel
import com.garmin.android.apps.dive.ui.feedbackloop.FeedbackAnalyticUtil
import com.garmin.android.apps.dive.ui.feedbackloop.FeedbackAnalyticUtil.FeedbackOption
import com.garmin.android.apps.dive.ui.feedbackloop.FeedbackResponseActivity
import com.garmin.android.apps.dive.ui.logs.chart.ChartSeries
import com.garmin.android.apps.dive.ui.logs.chart.FullScreenDiveChartActivity
import com.garmin.android.apps.dive.ui.logs.details.FenveTixAdapter
import com.garmin.android.apps.dive.ui.logs.details.FenveTixItems
import com.garmin.android.apps.dive.ui.logs.details.GearSummaryDiffItem
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager
import com.garmin.ui.pickers.IGenericListItem
import picker.PickerBuilder
import picker.PickerParams
import pridavex.OuterHeaderItem
import java.util.Currency

/**
 * Click actions without arguments. [kind] selects the action; [first] and [second] are the
 * objects it acts on, as the callers pass them.
 */
class ActionDispatcher(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            2 -> {
                // Opens the image picker with the images already chosen for the review.
                @Suppress("UNCHECKED_CAST")
                val launcher = first as ManagedActivityResultLauncher<List<PickedImage>, *>
                val model = second as EditReviewViewModel
                launcher.launch(model.getImagePickerState().pickedImages ?: emptyList())
            }
            10 -> onFeedbackAction(first as FeedbackOption, second as FeedbackResponseActivity)
            16 -> showCurrencyPicker(first as PriceInputField, second as Context)
            22 -> (first as FullScreenDiveChartActivity).selectOverlay(second as ChartSeries)
            24 -> (first as FenveTixAdapter).onCertClicked(second as GearSummaryDiffItem)
            25 -> (first as FenveTixAdapter).onHeaderActionClicked(second as OuterHeaderItem)
            26 -> (first as FenveTixAdapter).onStatsRowClicked(second as FenveTixItems.StatsRow)
        }
    }

    /**
     * Great asks for a rating: the in-app review flow when it is ready, else the store page.
     * Ok and Bad record that feedback was given. Both close the feedback screens.
     */
    private fun onFeedbackAction(option: FeedbackOption, activity: FeedbackResponseActivity) {
        val processor = FeedbackProcessor.shared
        val actionType = if (option == FeedbackOption.Great) {
            FeedbackAnalyticUtil.ActionTypeValue.Rated
        } else {
            FeedbackAnalyticUtil.ActionTypeValue.ReportedProblem
        }
        CommonHelpers.logAnalyticsEvent(
            AnalyticEvent(
                name = "FeedbackLoop",
                parameters = listOf(
                    AnalyticsParameter(
                        FeedbackAnalyticUtil.FeedbackAnalyticAttribute.ActionType.toString(),
                        actionType.toString()
                    )
                )
            ), AnalyticsManager.Destination.Firebase
        )
        if (option != FeedbackOption.Great) {
            processor.resetPositiveEventCount()
            activity.finishWithResult()
            return
        }
        val manager = processor.reviewManager
        val info = processor.reviewInfo
        if (processor.isInAppRatingAllowed() && manager != null && info != null) {
            processor.stopFeedbackTracking()
            manager.launchReviewFlow(activity, info).addOnCompleteListener { activity.finishWithResult() }
            return
        }
        processor.stopFeedbackTracking()
        val packageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
        activity.finishWithResult()
    }

    /** Lists every available currency by code; the choice goes back to the field. */
    private fun showCurrencyPicker(field: PriceInputField, context: Context) {
        val currencies = Currency.getAvailableCurrencies()
            .sortedBy { it.currencyCode }
            .map { CurrencySelectionType(it) }
            .toTypedArray<IGenericListItem>()
        PickerBuilder(
            context,
            PickerParams(
                title = context.getString(R.string.currency),
                list = currencies,
                initialValue = field.currency?.let { CurrencySelectionType(it) }
            ),
            CommonActionHandler(field, 2)
        )
    }
}
