/*
 * Fills a LazyListScope with one selectable row per certification, then, when a certification is
 * selected, a fixed sequence of detail items for it. Summary, basic information and Fenvetix items
 * are added for every selection. The image header, service info and notes items depend on the gear
 * item's data. The mutable states are shared with rows and detail views, so all of them read and
 * write the same selection, expansion, dialog and FAB state.
 */
package certifications.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import mivivel.DiverMiviVelDataObject
import com.garmin.android.apps.dive.ui.common.carousel.LegacyCarouselView
import kotlinx.coroutines.CoroutineScope

class CertificationDetailsLazyContent(
    val certifications: List<DiverMiviVelDataObject>,
    val selectedCertification: MutableState<DiverMiviVelDataObject?>,
    val selectedCertificationId: MutableLongState,
    val expandedState: MutableState<MutableSet<Long>>,
    val coroutineScope: CoroutineScope,
    val showDialog: MutableState<Boolean>,
    val isFabExtended: MutableState<Boolean>,
    val onActionClick: (MyCertificationsListAction) -> Unit,
    val carousel: LegacyCarouselView,
    val onBackPressed: () -> Unit
): (LazyListScope) -> Unit {
    /**
     * Rows are emitted before the detail items, so details always follow the full list in the lazy
     * column.
     */
    override fun invoke(scope: LazyListScope) {
        // A mutable copy goes to itemsIndexed, while each row still receives the original
        // certifications list.
        val animatedItems =
            certifications.toList().toMutableList()

        // Compose requires keys that are unique within the list, so each row is keyed by its
        // certification id.
        scope.itemsIndexed(
            animatedItems,
            key = { _, item -> item.id }
        ) { index, certification ->
            SelectableCertificationItem(
                index = index,
                currentCertification = certification,
                selectedCertificationId = selectedCertificationId,
                certifications = certifications,
                expandedState = expandedState,
                coroutineScope = coroutineScope,
                showDialog = showDialog,
                selectedCertification = selectedCertification,
                isFabExtended = isFabExtended,
                onActionClick = onActionClick
            )
        }

        // Details follow the object in selectedCertification, not selectedCertificationId, which
        // only the rows receive.
        selectedCertification.value?.let { currentSelectedCertification ->

            currentSelectedCertification.gearItem
                ?.getMedia()
                ?.getImages()
                ?.let {
                    // An empty image list adds no header, and with it no carousel, since only this
                    // item uses it.
                    if (it.isNotEmpty() == true) {
                        scope.item {
                            CertificationDetailsHeaderView(
                                showDialog,
                                carousel,
                                it,
                                currentSelectedCertification
                            )
                        }
                    }
                }

            // The summary header is the only detail item given onBackPressed.
            scope.item {
                CertificationDetailsSummaryHeaderView(
                    showDialog,
                    currentSelectedCertification,
                    onBackPressed
                )
            }

            // Always shown open and unable to collapse.
            scope.item {
                CertificationDetailsBasicInformationView(
                    showDialog,
                    currentSelectedCertification,
                    isCardExpanded = true,
                    isCardExpandable = false
                )
            }

            scope.item {
                CertificationDetailsFenvetixView(
                    showDialog,
                    currentSelectedCertification
                )
            }

            // One non-null service field is enough: with only a service interval set the item is
            // added; with none of the three it is left out.
            if (currentSelectedCertification.gearItem?.getLastServiceDate() != null
                || currentSelectedCertification.gearItem?.getServiceIntervalDays() != null
                || currentSelectedCertification.gearItem?.getNextServiceDate() != null
            ) {
                scope.item {
                    CertificationDetailsServiceInfoView(
                        showDialog,
                        currentSelectedCertification
                    )
                }
            }

            // Only a null notes value skips this item.
            currentSelectedCertification.gearItem?.getNotes()
                ?.let {
                    scope.item {
                        CertificationDetailsNotesView(
                            showDialog,
                            it
                        )
                    }
                }
        }
    }
}
