/*
 * Fills in the Connect privacy of the displayed dive detail when it has none, using the account's
 * privacy settings from PrivacySettingsApi. It reads detailState, works on a copy, hands the copy
 * back through setDetail and copies the same privacy onto the draft so both agree. Any exception
 * is only logged, and the state is left as it was.
 */
package app.fenvetix.edit

import com.garmin.android.apps.dive.network.gc.api.PrivacySettingsApi
import com.garmin.android.apps.dive.network.gc.dto.ActivitySubcategoryType
import com.garmin.android.apps.dive.network.gc.dto.CategoryDetailsAccessRule
import com.garmin.android.apps.dive.network.gcs.dto.activity.ConnectPrivacy
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel
import app.util8.ComposeHelpers

class PrivacySettingsSyncer(
    private val viewModel: EditFenveTixViewModel
) {
    suspend fun sync() {
        try {
            // With no state, or with a result that is not a DiveDetail, nothing is done.
            val state = viewModel.detailState.value ?: return
            val detail = (state.result as? DiveDetail) ?: return
            val workingDetail = detail.copy()

            val privacySettingsResponse = PrivacySettingsApi.getPrivacySettingsAsync()

            // A detail that already has a privacy keeps it, and nothing is written.
            if (workingDetail.connectPrivacy != null) {
                return
            }

            // resolve the access rule from the privacy settings response
            val accessRule = privacySettingsResponse.activityPrivacySettings.categoryDetails.categoryAccessRule?.let { accessRule ->
                when (accessRule) {
                    // Custom reads the Diving subcategory's rule and falls back to Private when
                    // that entry or rule is absent; other rules convert directly through
                    // toPrivacyTypeKey.
                    CategoryDetailsAccessRule.Custom -> {
                        // custom overall privacy has a separate rule for diving
                        privacySettingsResponse.activityPrivacySettings.subcategoryPrivacySettings
                            .find { it.privacySubcategoryType == ActivitySubcategoryType.Diving }
                            ?.subcategoryPrivacySettings?.accessRule
                            ?: EditPrivacyFragment.PrivacyTypeKey.Private
                    }
                    else -> accessRule.toPrivacyTypeKey
                }
            }

            // A null categoryAccessRule leaves accessRule null, so ConnectPrivacy is built with
            // null.
            workingDetail.connectPrivacy = ConnectPrivacy(accessRule)
            viewModel.setDetail(workingDetail)

            // Without a draft, only the displayed detail changes.
            viewModel.getDraftDetail()?.let { draft ->
                draft.connectPrivacy = workingDetail.connectPrivacy
                viewModel.saveDraft(draft)
            }
        } catch (e: Exception) {
            ComposeHelpers.logError("Failed to fetch privacy settings: ", e.message, "EditFenveTixViewModel", null)
        }
    }
}
