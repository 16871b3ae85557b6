/*
 * Runs one click action on a dive's detail screen, chosen by an integer code given at
 * construction. On each call it reads the adapter's fragment and uses that fragment's dive detail,
 * view model and result launchers. It can open the name and notes sheet, the landscape tank
 * pressure charts, the dive number editor, the dive stats, the image picker, the explore screen or
 * the site review sheet, or it can dismiss an onboarding card. Most branches need a loaded detail
 * or a tagged dive site and do nothing without one.
 */
package com.garmin.android.apps.dive.ui.logs.details

import android.content.Intent
import android.os.Bundle
import com.garmin.android.apps.dive.R
import app.dive.util3.ServerResponse
import app.dive.util3.TankSensorsData
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerIntents
import com.garmin.android.apps.dive.ui.explore.ExploreActivity
import com.garmin.android.apps.dive.ui.explore.reviews.EditReviewBottomSheetFragment
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewFragmentFactory
import com.garmin.android.apps.dive.ui.logs.chart.LandscapeChartIntents
import com.garmin.android.apps.dive.ui.divelogs.EditFenveTixSheetFragment
import com.garmin.android.apps.dive.ui.divelogs.EditNameAndNotesFragment
import app.gdpr.GdprDeleteUtil
import app.preferences.PreferencesUtil
import app.logs.stats.NoneStatsKey
import utils.CommonUtils

/**
 * As a () -> Unit, an instance can be passed wherever a click callback is expected, and the action
 * code fixed here picks the branch that runs.
 */
class FenveTixActionHandler(
    val owner: FenveTixAdapter,
    val action: Int
) : () -> Unit {


    /**
     * The fragment is read on every call rather than captured, so the handler acts on whatever
     * detail and view model the fragment holds at click time.
     */
    override fun invoke() {
        val fragment = owner.fragment
        when (action) {
            // Edit name and notes
            0 -> {
                // If no detail is loaded there is nothing to edit, so the click does nothing.
                val diveDetail = fragment.diveDetail ?: return
                val offlineState = fragment.offlineState
                val offlineRecord = fragment.diveDataViewModel.getOfflineRecord()
                val offlineCreatedTime = offlineRecord?.createdTimestamp
                val editNameAndNotesFragment = EditNameAndNotesFragment()
                val args = Bundle()
                // The sheet gets the detail without its records, the offline state, and the
                // offline record's creation time, which is null when there is no offline record.
                EditFenveTixSheetFragment.putFenveTixArgs(
                    args,
                    diveDetail.withoutRecords,
                    offlineState,
                    offlineCreatedTime
                )
                args.putParcelable("MiniDiveKey", null)
                editNameAndNotesFragment.arguments = args
                editNameAndNotesFragment.show(
                    fragment.parentFragmentManager,
                    EditNameAndNotesFragment::class.java.simpleName
                )
            }

            // Show the tank pressure charts in landscape
            1 -> {
                val diveDetail = fragment.diveDetail ?: return
                // The loaded tank sensors sit in the detail repository's sixth slot.
                @Suppress("UNCHECKED_CAST")
                val tankSensorsData = (fragment.diveDataViewModel.detailRepository.sixth as ServerResponse<TankSensorsData>?)?.result ?: return
                val tankPressureCharts = tankSensorsData.tankSensors.getTankPressureCharts()
                // Every tank pressure chart is passed, with only the first one preselected. For
                // example, three tanks give three charts and a one-element selection, and no tanks
                // give an empty selection.
                fragment.requireContext().startActivity(
                    LandscapeChartIntents.createLandscapeIntent(
                        fragment.requireContext(),
                        tankPressureCharts,
                        tankPressureCharts.take(n = 1).toTypedArray(),
                        diveDetail, fragment.diveDataViewModel.getOfflineDiveId(),
                        null, null))
            }

            // Add to Garmin start dive number / change dive number
            2 -> fragment.showEditDiveNumber()
            // Codes 2 and 3 make the same editor call.
            3 -> fragment.showEditDiveNumber()

            // See all dive stats
            4 -> {
                val diveDetail = fragment.diveDetail ?: return
                fragment.startActivity(
                    CommonUtils.createFenveTixStatsIntent(
                        fragment.requireContext(),
                        diveDetail, NoneStatsKey.INSTANCE))
            }

            // Dismiss the activity 2 onboarding
            5 -> {
                // Stores the onboarding flag, then rebuilds the adapter's items so the list
                // reflects it; if the fragment has no adapter, nothing is refreshed.
                PreferencesUtil.putBooleanPreference(false, "FenveTixListBuilder_mNeedsShowActivity2Onboarding", true)

                fragment.adapter?.refreshItems(fragment.requireContext())
            }

            // Edit the dive's images
            6 -> {
                val detail = fragment.diveDetail ?: return
                // Each current image goes to the picker as already picked, with null as its second
                // value, so the picker opens on the dive's existing set.
                val intent = MultiImagePickerIntents.createIntent(
                    context = fragment.requireContext(),
                    existingImages = detail.media.images.map {
                        MultiImagePickerActivity.PickedImage(it, null)
                    }
                ).let {
                    // The resolver can return null, and in that case no picker is launched.
                    GdprDeleteUtil.resolveBlockedIntent(fragment.requireContext(), it)
                }

                if (intent != null) {
                    // Editing uses editResultLauncher and adding uses activityResultLauncher, so
                    // each result reaches its own callback.
                    fragment.editResultLauncher.launch(intent)
                }
            }

            // Add images
            7 -> {
                val diveDetail = fragment.diveDetail ?: return
                // Adding builds the picker intent from the whole detail and hands it to the other
                // launcher.
                fragment.activityResultLauncher.launch(
                    MultiImagePickerIntents.createIntentFromDiveDetail(
                        context = fragment.requireContext(),
                        diveDetail = diveDetail
                    )
                )
            }

            // Add the dive site to rediscover
            8 -> {
                // The site comes from the view model's tagged dive site; if none is tagged, the
                // click does nothing.
                val site = fragment.diveDataViewModel.detailRepository.pelsaLinHandler.taggedPelsaLin.value?.toThinPelsaLin() ?: return
                val context = fragment.requireContext()
                // Explore opens with an overridden title and starts at the site's location, with
                // the site's UUID as the starting point of interest.
                fragment.startActivity(
                    Intent(
                        context,
                        ExploreActivity::class.java
                    ).apply {
                        putExtra(
                            "OverrideTitleStringKey",
                            context.getString(R.string.add_to_rediscover_in_title)
                        )
                        putExtra("StartingLocationKey", site.location)
                        putExtra("StartingPOIUUIDKey", site.uuid)
                    })
            }

            // Edit the dive site review
            else -> {
                // Every code outside 0 to 8 lands here, and it also needs a tagged site.
                val site = fragment.diveDataViewModel.detailRepository.pelsaLinHandler.taggedPelsaLin.value?.toThinPelsaLin() ?: return

                val errorStrings = EditReviewBottomSheetFragment.reviewErrorStringIds
                // The factory may return null, and then no sheet is shown.
                val editFragment = ReviewFragmentFactory.createEditFragment(
                    fragment.requireContext(),
                    null,
                    site
                )
                // This sheet goes on the child fragment manager, while the name sheet uses the
                // parent manager.
                editFragment?.show(fragment.childFragmentManager, EditReviewBottomSheetFragment::class.java.simpleName)
            }
        }
    }
}
