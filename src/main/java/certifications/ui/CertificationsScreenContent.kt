/*
 * Builds the certifications screen for the activity. It collects the view model's response and
 * certification flows into Compose state and draws AllDiverCertificationsView in a full-height
 * column, wired to three actions remembered per activity. After the layout, still during
 * composition, a selected certification id does three things. It changes the activity title, looks
 * the certification up in the view model's current list and, when its gear item has images, swaps
 * in a new FullScreenImageHelper that inherits the previous viewer and overlay. Each such pass
 * ends by invalidating the options menu.
 */
package certifications.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.diagnostic.support.ScreenCallback
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.profile.certifications.AllDiverCertificationsActivity
import app.dive.util3.SsoUtil
import app.dive.util3.ServerResponse
import app.dive.sharing.ContinuationState
import app.dive.sharing.FullScreenImageData
import app.dive.sharing.FullScreenImageHelper
import theme.DiveTheme

/**
 * The Compose content set in [AllDiverCertificationsActivity.onCreate].
 */
internal class CertificationsScreenContent(
    val activity: AllDiverCertificationsActivity
) {
    @Composable
    operator fun invoke() {
        // Until the response flow emits, a new ServerResponse() is the value, so showEmpty follows
        // that object's isComplete flag.
        val certificationsResponseData by activity.viewModel.certificationsResponse
            .collectAsState(initial = ServerResponse())
        // Read through .value rather than a delegate; the view sees an empty list until the first
        // emission, and each new list recomposes this content.
        val certifications = activity.viewModel.certifications.collectAsState(initial = emptyList()).value

        Column(
            modifier = Modifier
                .fillMaxHeight()
                .background(DiveTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The fetch counts as successful only when isComplete is exactly true. A null response
            // or a null or false flag all count as not complete.
            // remember(activity) keeps one action instance across recompositions. The number
            // tells the two actions of the same class apart: 2 opens the dives of the selected
            // certification, 3 opens the editor for a new one.
            val viewDives = remember(activity) {
                CertificationsActionFunction(
                    2,
                    activity
                )
            }
            val addCertification = remember(activity) {
                CertificationsActionFunction(
                    3,
                    activity
                )
            }
            // Keyed on activity like the two actions above, so a recreated activity gets a new
            // callback instead of one holding the old instance.
            val visitLink = remember(activity) {
                ScreenCallback(
                    activity,
                    19
                )
            }
            // The selection state object itself is passed, not its value, so the view and the
            // block below share it; each press lambda forwards to its remembered action, and a
            // link goes to visitLink unchanged.
            AllDiverCertificationsView(
                diverCertifications = certifications,
                selectedCertificationId = activity.selectedCertificationId,
                view = activity.carousel,
                showEmpty = certificationsResponseData?.isComplete == true,
                didPressViewDives = { viewDives() },
                didPressAddCertification = { addCertification() },
                didPressVisitLink = { link -> visitLink(link) }
            )
        }
        // Runs on every composition of invoke while an id is selected, so the title, viewer and
        // menu work below repeats on each recomposition; a null id skips all of it.
        activity.selectedCertificationId.value?.let {
            activity.title = activity.getString(R.string.certification_details_title)
            // Looks the id up in the flow's current value, not the collected list above; no match
            // leaves the viewer untouched.
            val selectedMiviVelData = activity.viewModel.certifications.value
                .firstOrNull { it.id == activity.selectedCertificationId.value }

            selectedMiviVelData?.let {

                val selectedCertification = selectedMiviVelData
                    .getCertification()

                // Both parts are needed: the certification date goes into every image entry, and
                // the images come from the gear item.
                if (selectedCertification != null && selectedMiviVelData.gearItem != null) {

                    selectedMiviVelData
                        .gearItem
                        ?.media
                        ?.images
                        ?.let { imageMedia ->

                            val currentImageList = imageMedia.map { media ->
                                FullScreenImageData(
                                    media,
                                    SsoUtil.getDisplayName(),
                                    selectedCertification.certificationDate,
                                    media.timeZone,
                                    media.associatedEntityType,
                                    true
                                )
                            }

                            // The image list reaches the helper as this object's result, set
                            // before the helper is built.
                            val imageConfig = ContinuationState()
                            imageConfig.result = currentImageList

                            val currentImageViewer = FullScreenImageHelper(
                                activity,
                                imageConfig,
                                activity,
                                "Diver Certification Details"
                            )

                            // Carry the previous viewer's state over to the new one and refresh its images
                            activity.imageViewer?.let { oldImageViewer ->
                                val oldViewer = oldImageViewer.viewer
                                // The new helper takes over the old viewer only when both overlay
                                // and viewer exist; otherwise it starts without them.
                                val oldOverlay = oldImageViewer.overlayView
                                if (oldViewer != null && oldOverlay != null) {
                                    currentImageViewer.setViewer(oldOverlay, oldViewer)
                                }
                                // With no viewer on the new helper, the safe call skips the
                                // refresh.
                                val r = currentImageViewer.viewer
                                r?.updateImages(currentImageList)
                            }
                            // Assigned even when there was no previous helper; a gear item without
                            // an image list keeps the old helper.
                            activity.imageViewer = currentImageViewer
                        }
                }
            }

            // Also runs when the id matched no certification.
            activity.invalidateOptionsMenu()
        }

    }
}
