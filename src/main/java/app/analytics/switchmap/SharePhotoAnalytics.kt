/*
 * Logs two Firebase analytics events for the photo sharing pages, one when a page is shown and one
 * when the user cancels on it. Both functions turn the sharing page value into a fixed lowercase
 * view name and pair it with the dive type's raw value. They then pass an AnalyticEvent to
 * CommonHelpers.logAnalyticsEvent with Destination.Firebase. They share no state and can be called
 * in any order.
 */
package app.analytics.switchmap

import analytics.AnalyticEvent
import analytics.AnalyticsParameter
import com.bumptech.glide.CommonHelpers
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager.Destination
import com.garmin.android.apps.dive.util.analytics.DiveShareAnalyticsSharingPage

/**
 * Handles logging Analytics for the photo sharing pages.
 */
object SharePhotoAnalytics {
    /**
     * Logs Cancel for [DiveShareAnalyticsSharingPage.SelectPhoto] and [DiveShareAnalyticsSharingPage.CropPhoto]
     */
    /**
     * Logs that a photo sharing page was shown, with the same DiveType and View parameters as the
     * cancel event.
     */
    fun trackSharePhotoPageViewed(diveType: DiveType, view: DiveShareAnalyticsSharingPage) {
        // The when has no else branch, so every page value needs its own case here; a new page
        // value needs a new branch.
        val screenView = when (view) {
            DiveShareAnalyticsSharingPage.SelectPhoto -> "selectPhoto"
            DiveShareAnalyticsSharingPage.CropPhoto -> "cropPhoto"
            DiveShareAnalyticsSharingPage.EditStats -> "editStats"
        }
        CommonHelpers.logAnalyticsEvent(
            AnalyticEvent(
                "SharePhotoPageView",
                listOf(AnalyticsParameter("DiveType", diveType.rawValue), AnalyticsParameter("View", screenView)),
            ),
            Destination.Firebase,
        )
    }

    /**
     * Sends SharePhotoCancel with the same two parameters as the page view; cancelling on
     * CropPhoto, for example, sends DiveType set to the raw dive type and View set to cropPhoto.
     */
    fun trackSharePhotoCancel(diveType: DiveType, view: DiveShareAnalyticsSharingPage) {
        val diveTypeParameter = AnalyticsParameter("DiveType", diveType.rawValue)
        // This mapping must stay identical to the one in trackSharePhotoPageViewed, so that view
        // and cancel events for a page carry the same View value.
        val screenView = when (view) {
            DiveShareAnalyticsSharingPage.SelectPhoto -> "selectPhoto"
            DiveShareAnalyticsSharingPage.CropPhoto -> "cropPhoto"
            DiveShareAnalyticsSharingPage.EditStats -> "editStats"
        }
        CommonHelpers.logAnalyticsEvent(
            AnalyticEvent(
                "SharePhotoCancel",
                listOf(diveTypeParameter, AnalyticsParameter("View", screenView)),
            ),
            Destination.Firebase,
        )
    }
}
