/*
 * Recreates many unrelated parcelable types through one Parcelable.Creator, with the integer kind
 * choosing the type in both createFromParcel and newArray. Each branch reads fields in the exact
 * order and encoding their writer used: booleans as an int where nonzero means true, nullable
 * numbers as a presence int (0 for null) followed by the value, and nested objects through their
 * own creators. The two when blocks must stay aligned kind by kind, because the array element type
 * from newArray has to match what createFromParcel builds.
 */
package app.dive.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Parcel
import android.os.Parcelable


import com.garmin.account.onboarding.OnboardingConfig
import com.garmin.account.onboarding.models.OnboardingStepCategory
import com.garmin.account.onboarding.OnboardingTheme
import com.garmin.account.onboarding.models.ValueStepConfig
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.onboarding.DiveNumberSettingsStep
import com.garmin.android.apps.dive.onboarding.OnboardingNetworkHandler
import com.garmin.android.apps.dive.type.ExperienceLevel
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.ui.devicesetup.scanning.ScanConfig
import com.garmin.android.apps.dive.ui.devicesetup.syncing.DeviceSyncStartStep
import com.garmin.android.apps.dive.ui.devicesetup.syncing.DeviceSyncingStep
import com.garmin.android.apps.dive.ui.devicesetup.troubleshooting.TroubleshootingStep
import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiAddManualNetworkStep
import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiIntroStep
import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiScannedNetworksStep
import com.garmin.android.apps.dive.ui.explore.drawer.edit.EditablePelsaLin
import com.garmin.android.apps.dive.util.data.Location
import com.garmin.android.apps.ui.patterns.range.RangeControlNavButtonsStatus
import com.garmin.android.lib.garminmobileanalytics.dto.ErrorInfo
import com.garmin.android.lib.networking.authentication.model.OAuth2ITData
import com.garmin.androiddynamicsettings.app.features.controlsmenu.common.ControlsMenuViewAttribute
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.model.ControlsData
import com.garmin.device.filetransfer.core.analytics.omt.BatchTransferInfo
import com.garmin.device.filetransfer.core.analytics.omt.FileTransferInfo
import com.garmin.reusablecomponents.ui.FeatureItem
import com.garmin.reusablecomponents.ui.TextItem

import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator
import java.util.Date

// Shared creator; [kind] selects which parcelable type is read and created.
public class ParcelableCreator(val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Reads advance the parcel position one after another, so a branch that reads one field too
     * many or too few shifts every later read for that object.
     */
    public override fun createFromParcel(parcel: Parcel): Any? = when (kind) {
        // Kinds 0, 1, 11 and 12 each wrap a single DeviceRecord read by its own creator, and no
        // further fields are read for the step.
        0 -> DeviceSyncStartStep(DeviceRecord.CREATOR.createFromParcel(parcel))
        1 -> DeviceSyncingStep(DeviceRecord.CREATOR.createFromParcel(parcel))
        // Two ints in order become two booleans, for example 1 then 0 gives (true, false).
        2 -> RangeControlNavButtonsStatus(parcel.readInt() != 0, parcel.readInt() != 0)
        3 -> ControlsMenuViewAttribute(
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString()
        )
        4 -> TroubleshootingStep(ScanConfig.CREATOR.createFromParcel(parcel))
        5 -> OAuth2ITData(parcel)
        // The optional int reads a flag and then the value, so ints 1, 7 give 7 while a lone 0
        // gives null and consumes nothing more. The optional boolean works the same way, with its
        // second int nonzero meaning true. The image is read as a Bitmap through readValue and
        // wrapped in a BitmapDrawable with no Resources.
        6 -> ControlsData(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            (parcel.readValue(ControlsData::class.java.classLoader) as Bitmap?)?.let { BitmapDrawable(null, it) }
        )
        // Reads a long, three strings, a required boolean, an optional boolean as flag plus value,
        // and then a Date stored as a Serializable, which may be null.
        7 -> Tsb(
            parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readSerializable() as Date?
        )
        8 -> BatchTransferInfo(
            parcel.readString(), parcel.readString(), parcel.readInt(),
            parcel.readInt(), parcel.readInt() != 0
        )
        // The ErrorInfo is read as a nested parcelable using FileTransferInfo's class loader, and
        // each optional long or int after it is prefixed by its own presence flag.
        9 -> FileTransferInfo(
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(),
            parcel.readParcelable<ErrorInfo>(FileTransferInfo::class.java.classLoader),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(),
            parcel.readString(), if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )
        // Kinds 10 and 18 restore no state, but one int is still read and discarded so the parcel
        // position matches what was written.
        10 -> {
            parcel.readInt()
            WifiAddManualNetworkStep()
        }
        11 -> WifiIntroStep(DeviceRecord.CREATOR.createFromParcel(parcel))
        12 -> WifiScannedNetworksStep(DeviceRecord.CREATOR.createFromParcel(parcel))
        13 -> FeatureItem(parcel.readString(), parcel.readInt())
        14 -> TextItem(parcel.readString())
        // Reads two strings, a string list and a Location, and then two enum lists, each stored as
        // a count followed by that many constant names.
        16 -> {
            val name = parcel.readString()
            val details = parcel.readString()
            val strings = parcel.createStringArrayList()
            val location = parcelableCreator<Location>().createFromParcel(parcel)
            val tagCount = parcel.readInt()
            val tags = ArrayList<SiteTag>(tagCount)
            // For example, a tagCount of 2 followed by two names gives a two-element list. valueOf
            // throws IllegalArgumentException on a name that SiteTag does not define, and the !!
            // throws on a null string.
            for (i in 0 until tagCount) {
                tags.add(SiteTag.valueOf(parcel.readString()!!))
            }
            val levelCount = parcel.readInt()
            val levels = ArrayList<ExperienceLevel>(levelCount)
            for (i in 0 until levelCount) {
                levels.add(ExperienceLevel.valueOf(parcel.readString()!!))
            }
            EditablePelsaLin(name, details, strings, location, tags, levels)
        }
        // Reads a string, an optional int, a required int, two more optional ints, and then a
        // nested ValueStepConfig, in that order.
        17 -> DiveNumberSettingsStep(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readParcelable<ValueStepConfig>(DiveNumberSettingsStep::class.java.classLoader)
        )
        18 -> {
            parcel.readInt()
            OnboardingNetworkHandler()
        }
        else -> {
            // Any kind not matched above, such as 15 or a negative value, reads this
            // OnboardingConfig layout: a theme, a title, a step count with that many steps, two
            // booleans and an int.
            val theme = OnboardingTheme.CREATOR.createFromParcel(parcel)
            val title = parcel.readString()
            val stepCount = parcel.readInt()
            val steps = ArrayList<Parcelable?>(stepCount)
            // Each step is read with OnboardingConfig's class loader, which has to be able to load
            // every concrete step class, and an entry may come back null.
            for (i in 0 until stepCount) {
                steps.add(parcel.readParcelable<Parcelable>(OnboardingConfig::class.java.classLoader))
            }
            @Suppress("UNCHECKED_CAST")
            OnboardingConfig(theme, title, steps as List<OnboardingStepCategory>, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt())
        }
    }

    /**
     * Returns an array of nulls typed by the same kind as createFromParcel, so kind 13 with size 3
     * gives an Array<FeatureItem?> of three nulls.
     */
    public override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<com.garmin.android.apps.dive.ui.devicesetup.syncing.DeviceSyncStartStep>(size)
        1 -> arrayOfNulls<com.garmin.android.apps.dive.ui.devicesetup.syncing.DeviceSyncingStep>(size)
        2 -> arrayOfNulls<com.garmin.android.apps.ui.patterns.range.RangeControlNavButtonsStatus>(size)
        3 -> arrayOfNulls<com.garmin.androiddynamicsettings.app.features.controlsmenu.common.ControlsMenuViewAttribute>(size)
        4 -> arrayOfNulls<com.garmin.android.apps.dive.ui.devicesetup.troubleshooting.TroubleshootingStep>(size)
        5 -> arrayOfNulls<com.garmin.android.lib.networking.authentication.model.OAuth2ITData>(size)
        6 -> arrayOfNulls<com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.model.ControlsData>(size)
        7 -> arrayOfNulls<com.garmin.android.apps.dive.managers.tsb.dto.Tsb>(size)
        8 -> arrayOfNulls<com.garmin.device.filetransfer.core.analytics.omt.BatchTransferInfo>(size)
        9 -> arrayOfNulls<com.garmin.device.filetransfer.core.analytics.omt.FileTransferInfo>(size)
        10 -> arrayOfNulls<com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiAddManualNetworkStep>(size)
        11 -> arrayOfNulls<com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiIntroStep>(size)
        12 -> arrayOfNulls<com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiScannedNetworksStep>(size)
        13 -> arrayOfNulls<com.garmin.reusablecomponents.ui.FeatureItem>(size)
        14 -> arrayOfNulls<com.garmin.reusablecomponents.ui.TextItem>(size)
        16 -> arrayOfNulls<com.garmin.android.apps.dive.ui.explore.drawer.edit.EditablePelsaLin>(size)
        17 -> arrayOfNulls<com.garmin.android.apps.dive.onboarding.DiveNumberSettingsStep>(size)
        18 -> arrayOfNulls<com.garmin.android.apps.dive.onboarding.OnboardingNetworkHandler>(size)
        else -> arrayOfNulls<com.garmin.account.onboarding.OnboardingConfig>(size)
    }
}
