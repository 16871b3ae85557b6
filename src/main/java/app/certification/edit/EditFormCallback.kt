/*
 * A single function object is driven by kind, and its three untyped fields are cast differently in
 * each branch. Kind 0 fills an image picker row, kind 2 fills a lazy list for a select sheet, kind
 * 3 toggles the selection in that sheet, and kind 4 applies a picked time to a sleep settings
 * fragment. Any other kind converts a tenths value into a dive config setpoint. The boolean field
 * switches behaviour inside kinds 3, 4 and the last branch. Every branch returns Unit.
 */
package app.certification.edit

import android.content.Context
import android.widget.Button
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import com.airbnb.lottie.LottieAnimationView
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveConfig
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.common.AddButtonItem
import com.garmin.android.apps.dive.ui.common.ImagePickerRow
import com.garmin.android.apps.dive.ui.common.ImagePickerText
import com.garmin.android.apps.dive.ui.common.compose.components.ComposableLambdas
import com.garmin.android.apps.dive.ui.common.compose.components.LazyItemLambda
import com.garmin.android.apps.dive.ui.common.compose.components.SimpleSelectSheetItem
import com.garmin.android.apps.dive.ui.common.compose.components.SimpleSelectSheetItemContent
import com.garmin.android.apps.dive.ui.common.compose.components.SimpleListSelectSheetLeadingSpacer
import com.garmin.android.apps.dive.ui.common.compose.components.SimpleListSelectSheetTrailingSpacer
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixActivity
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.account.onboarding.ui.SleepSettingsFragment
import com.garmin.android.apps.dive.ui.common.compose.components.StateLambda
import app.measurement.UnitMeasurement
import org.joda.time.DateTime

class EditFormCallback : Function1<Any, Any> {
    /**
     * The kind picks the branch in invoke. The other fields hold whatever types that branch casts
     * them to, so constructor arguments must match the kind passed.
     */
    private val kind: Int
    private val selectedImages: Any?
    private val titleRes: Any?
    private val isRemoteRepositoryImplemented: Boolean

    /**
     * This constructor matches the next one except that the boolean and titleRes are swapped in
     * position; both take kind explicitly.
     */
    constructor(selectedImages: Any?, titleRes: Any?, isRemoteRepositoryImplemented: Boolean, kind: Int) {
        this.kind = kind
        this.selectedImages = selectedImages
        this.titleRes = titleRes
        this.isRemoteRepositoryImplemented = isRemoteRepositoryImplemented
    }

    constructor(selectedImages: Any?, isRemoteRepositoryImplemented: Boolean, titleRes: Any?, kind: Int) {
        this.kind = kind
        this.selectedImages = selectedImages
        this.isRemoteRepositoryImplemented = isRemoteRepositoryImplemented
        this.titleRes = titleRes
    }

    /**
     * This constructor fixes kind 0, with the image state and a Context for the placeholder text.
     */
    constructor(
        isRemoteRepositoryImplemented: Boolean,
        selectedImages: State<*>,
        titleRes: Context,
    ) {
        this.kind = 0
        this.isRemoteRepositoryImplemented = isRemoteRepositoryImplemented
        this.selectedImages = selectedImages
        this.titleRes = titleRes
    }

    override fun invoke(p1: Any): Any = when (kind) {
        0 -> {
            val imagesState = selectedImages as State<*>

            // Add the add button, then a placeholder text if there are no images
            val images = arrayListOf<IDiffItem>().apply {
                // The add button goes in first, so it always heads the row.
                add(AddButtonItem(isRemoteRepositoryImplemented))

                // The placeholder text is added only when the image list is null or empty, and it
                // sits between the button and any images.
                if ((imagesState.value as Collection<*>?).isNullOrEmpty()) {
                    add(ImagePickerText((titleRes as Context).getString(
                        R.string.certification_photos), isRemoteRepositoryImplemented))
                }

                // Add images from selectedImages
                (imagesState.value as List<IDiffItem>?)?.let { addAll(it) }
            }

            (p1 as ImagePickerRow).setContent(images)
            Unit
        }

        2 -> {
            val scope = p1 as LazyListScope
            // The order is leading spacer, one item per entry, the optional extra item, then the
            // trailing spacer.
            scope.item { SimpleListSelectSheetLeadingSpacer(this) }
            val state = selectedImages as MutableState<List<SimpleSelectSheetItem>>
            val itemContent = SimpleSelectSheetItemContent(state, isRemoteRepositoryImplemented)
            // Items are keyed by entry id so the lazy list can keep per-item state across changes;
            // ids must be unique, because Compose rejects duplicate keys.
            scope.items(
                count = state.value.size,
                key = { index -> state.value[index].id },
            ) { index -> itemContent(this, index) }
            // Optional extra item before the trailing item
            val extraItem = titleRes as (@Composable () -> Unit)?
            if (extraItem != null) {
                // A null extra composable adds no item.
                val extraContent = LazyItemLambda(extraItem)
                scope.item { extraContent(this) }
            }
            scope.item { SimpleListSelectSheetTrailingSpacer(this) }
            Unit
        }

        3 -> {
            p1 as Boolean
            val state = selectedImages as MutableState<Any?>
            // Toggle the tapped item and deselect all others
            state.value = (state.value as Iterable<SimpleSelectSheetItem>).map { item ->
                val tappedItem = titleRes as SimpleSelectSheetItem
                // With the flag false, the tapped item always becomes selected. With it true, the
                // item flips, so tapping a selected item leaves nothing selected. Every other item
                // is deselected in both cases.
                if (item.id == tappedItem.id) {
                    item.copy(isSelected = !isRemoteRepositoryImplemented || !tappedItem.isSelected)
                } else {
                    item.copy(isSelected = false)
                }
            }
            Unit
        }

        4 -> {
            val time = p1 as DateTime
            // Only the hour drives the icon animation.
            val hourOfDay = time.hourOfDay
            val view = titleRes as LottieAnimationView
            val fragment = selectedImages as SleepSettingsFragment
            fragment.animateSleepIcon(view, hourOfDay, true)
            // True writes the sleep time and false writes the wake time, each to its own button,
            // field and answer key.
            if (isRemoteRepositoryImplemented) {
                (fragment._binding?.sleepTimeButton as Button?)?.text = time.toString("h:mm a")
                fragment.sleepTime = time
                // The time is stored as seconds since midnight, so 10:30 PM stores 81000.
                fragment.mOnboardingViewModel.stepAnswers.put("sleepTime", time.secondOfDay().get())
            } else {
                (fragment._binding?.wakeTimeButton as Button?)?.text = time.toString("h:mm a")
                fragment.wakeTime = time
                fragment.mOnboardingViewModel.stepAnswers.put("wakeTime", time.secondOfDay().get())
            }
            Unit
        }

        else -> {
            val intValue = p1 as Int
            // The input is in tenths, so 14 becomes 1.4.
            val value = intValue / 10.0f
            // The value is taken as statute units and converted to metric before it is stored.
            val system = MeasurementSystem.Statute
            val floatValue = UnitMeasurement(value, system, 7).toMetric().number.toFloat()
            val detail = selectedImages as DiveDetail
            // This runs before config is read. If config is still null or empty afterwards, no
            // setpoint is written, but the view is still repopulated.
            detail.addMissingConfigForCCR()
            // True sets the low setpoint and false the high one; the same flag picks the matching
            // detail item for the refresh.
            if (isRemoteRepositoryImplemented) {
                detail.config?.let { config ->
                    (config.firstOrNull() as DiveConfig?)?.ccrLowSetPoint = floatValue
                }
            } else {
                detail.config?.let { config ->
                    (config.firstOrNull() as DiveConfig?)?.ccrHighSetPoint = floatValue
                }
            }
            val item = if (isRemoteRepositoryImplemented) {
                EditDiveDetailItem.PO2SetpointLow
            } else {
                EditDiveDetailItem.PO2SetpointHigh
            }
            (titleRes as EditFenveTixActivity).populateDetailView(detail, item)
            Unit
        }
    }
}
