package app.dive.callbacks

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

import com.garmin.android.apps.dive.network.media.dto.ImageVersion
import com.garmin.android.apps.dive.network.media.dto.MediaServiceCategory
import com.garmin.android.apps.dive.network.media.dto.MediaStatus
import com.garmin.android.apps.dive.network.media.dto.flag.FlagSource
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import com.garmin.android.apps.dive.ui.explore.drawer.report.ReportContentReason
import com.garmin.android.apps.dive.ui.profile.readiness.DiveReadinessJetLagSeverity
import com.garmin.android.apps.dive.ui.profile.readiness.TrainingHistoryTrainingStatus
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationActivity

import kotlinx.datetime.serializers.TimeBasedDateTimeUnitSerializer

/**
 * Each call evaluates its branch again, and this class stores no result. Any index not listed,
 * negatives included, falls through to the TimeBased branch.
 */
class DependencyFactory(private val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        // The serializer that the serialization plugin generates for the enum.
        0 -> EditPrivacyFragment.PrivacyTypeKey.serializer()

        10 -> ImageVersion.serializer()

        11 -> MediaServiceCategory.serializer()

        12 -> MediaStatus.serializer()

        13 -> FlagSource.serializer()

        14 -> DiveReadinessJetLagSeverity.serializer()

        15 -> TrainingHistoryTrainingStatus.serializer()

        16 -> ReportContentReason.serializer()

        // Each call returns a new state holder, so callers never share these values.
        17 -> mutableStateOf("")
        18 -> mutableStateOf(true)
        19 -> mutableStateOf(true)
        20 -> mutableIntStateOf(3)
        21 -> mutableIntStateOf(0)
        22 -> mutableStateOf(true)
        23 -> mutableStateOf(TsbCalibrationActivity.CalibrationSteps.TumbleUnitAway)
        24 -> mutableFloatStateOf(0f)

        // The library's descriptor of DateTimeUnit.TimeBased.
        else -> TimeBasedDateTimeUnitSerializer.descriptor
    }
}
