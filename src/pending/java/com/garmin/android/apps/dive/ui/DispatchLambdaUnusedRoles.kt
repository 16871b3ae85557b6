// Kinds of DispatchLambda that no file creates (12, 13 and every kind above 15); kept out of the
// build.
package com.garmin.android.apps.dive.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.state.ToggleableState
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.SupportedDevices
import com.garmin.android.apps.dive.network.gcs.dto.activity.FreeDiveTypeUtil
import com.garmin.android.apps.dive.ui.common.BlockedByGDPRDeleteIntent
import com.garmin.android.apps.dive.ui.common.DiveStats
import com.garmin.android.apps.dive.ui.common.DiverStatusIconView
import com.garmin.android.apps.dive.ui.common.OuterHeaderView
import com.garmin.android.apps.dive.ui.common.compose.components.SimpleSelectSheetItem
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineEditRow
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupActivity
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupCategory
import com.garmin.android.apps.dive.ui.devicesetup.scanning.BlePairDeepLinkHandler.DeepLinkDevice
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupActivity
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupCategory
import com.garmin.android.apps.dive.ui.gear.detail.GearDetailActivity
import com.garmin.android.apps.dive.ui.home.NewsFeedAdapter.PasscodeDeviceBanner.BannerAction
import com.garmin.android.apps.dive.ui.home.BannerData
import com.garmin.android.apps.dive.ui.home.BrickConfig
import com.garmin.android.apps.dive.ui.home.HomeChartIconContent
import com.garmin.android.apps.dive.ui.home.NewsFeedAdapter
import com.garmin.android.apps.dive.ui.logs.chart.HRZonesHelpContainerActivity
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixGroup
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.EditIntervalsActivity
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.IntervalRow
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.PoolSizeLengthEditorActivity
import com.garmin.android.apps.dive.ui.profile.devices.NonPairedDeviceActivity
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView
import com.garmin.android.apps.dive.ui.wizard.WizardConfiguration
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import com.garmin.android.apps.dive.video.VideoMetadata
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.consent.ui.ConsentViewModel
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import app.gear.detail.GearData
import intents.createPasscodeIntent
import app.fenvetix.edit.BuddyVideoViewHolder
import app.fenvetix.edit.EditFenveTixAdapter
import app.dive.helpers.ActionDispatcher
import app.passcode4.DevicePasscodeManager
import app.measurement.UnitMeasurement
import app.passcode2.DevicePasscodeSource
import passcodemodel.DevicePasscodeFlow
import app.settingsedit.EditTextTransform
import views.ViewVisibility

class DispatchLambdaUnusedRoles(val target: Any?, val extra: Any?, val payload: Any?, val caseIndex: Int) :
    Function0<Any> {

    /**
     * Fixes caseIndex at 13, so invoke revokes consent using these three values.
     */
    constructor(consentViewModel: ConsentViewModel, consentText: ConsentTextDTO, source: String) :
        this(consentViewModel, consentText, source, 13)

    override fun invoke(): Any {
                when (caseIndex) {
                    12 -> {
                        (target as TsbRadarContainerView).resolveOverlaps(
                extra as DiverStatusIconView,
                payload as ArrayList<DiverStatusIconView>
            )
                    }
                    13 -> {
                        (target as ConsentViewModel).revokeConsent(extra as ConsentTextDTO?, payload as String?)
                    }
                    else -> {
                        // Any caseIndex not listed above lands here, so it must carry an
                        // EditTextTransform as target.
                        val translatedString: String = (target as EditTextTransform).getTranslatedString(
            SettingsViewModel.buildSettingsKey(payload as Map<String?, String?>?)
        )
            return if (translatedString.length <= 0) "" else translatedString
                    }
                }
                return Unit
            }
}
