/*
 * Binds the summary card at the top of the details list from the adapter's state. If the adapter
 * holds a dive detail, bindDetailCard builds a CardDiveDetails from that detail, the adapter's
 * detail state and a set of StateUpdater and FenveTixActionHandler callbacks. Then bind takes the
 * card's carousel and gives it a click handler. If there is no detail, the adapter's news feed
 * item is bound through DiveDetailCardView.bindFeedItem instead. Both paths read the adapter's
 * editable flag and carousel position, so the card reflects whatever the adapter holds when bind
 * runs.
 */
package com.garmin.android.apps.dive.ui.logs.details

import androidx.core.content.ContextCompat
import app.adapter.ViewHolderBase
import app.charclass.TaggedDelegate
import app.dive.util3.SsoUtil
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.carousel.LegacyCarouselView
import com.garmin.android.apps.dive.ui.home.CardDiveDetails
import com.garmin.android.apps.dive.ui.home.DiveDetailCardView
import com.garmin.android.apps.dive.ui.home.MediaInfo

class DiveSummaryViewHolder(
    val adapter: FenveTixAdapter,
    private val cardView: DiveDetailCardView,
) : ViewHolderBase(cardView) {
    /**
     * Assigned only on the dive-detail path, so reading it before a detail has been bound throws
     * UninitializedPropertyAccessException.
     */
    lateinit var carouselView: LegacyCarouselView

    override fun bind(position: Int) {
        cardView.run {
            // Runs on every bind, whichever branch follows, including when neither a detail nor a
            // feed item is present.
            setBackgroundColor(ContextCompat.getColor(adapter.context, R.color.gcs_u2_5))
            val diveDetail = adapter.diveDetail
            // A dive detail takes precedence; the feed item is only used when the detail is null.
            if (diveDetail != null) {
                // bind dive details
                bindDetailCard()
                // Reassigned on each detail bind, so the field always refers to the carousel from
                // the latest binding.
                carouselView = carouselFor(false)
                // The delegate captures this holder and the detail read at this bind, so a click
                // reports the dive shown now.
                carouselView.clickHandler = TaggedDelegate(7, this@DiveSummaryViewHolder, diveDetail)
            } else {
                // bind feed item
                val newsFeedItem = adapter.newsFeedItem
                // When both the detail and the feed item are null, only the background colour is
                // set.
                if (newsFeedItem != null) {
                    // The feed path uses StateUpdater tags 2 and 3 and action tag 3, which are
                    // separate from the tags 0, 1 and 1 and 2 used in bindDetailCard, so the
                    // adapter can tell the two card kinds' callbacks apart.
                    DiveDetailCardView.bindFeedItem(
                        cardView = this,
                        newsFeedItem = newsFeedItem,
                        expanded = adapter.editable,
                        carouselPosition = adapter.position,
                        isFeedUI = false,
                        readMoreCallback = StateUpdater(adapter, 2),
                        carouselScrollAction = StateUpdater(adapter, 3),
                        openEditNameNotesPage = FenveTixActionHandler(adapter, 3),
                    )
                }
            }
        }
    }

    /**
     * Fills the card from adapter.diveDetail, the adapter's detail state and the adapter's flags,
     * and wires the card's callbacks back to the adapter.
     */
    fun bindDetailCard() {
        cardView.apply {
            // The early return leaves only the apply block, but that block is the whole body, so
            // nothing is bound without a detail.
            val diveDetail = adapter.diveDetail ?: return@apply
            // The state may be null, and then offlineId is passed as null.
            val fenveTixData = adapter.diveDetailState.value
            // Fields read through detail.apnea, such as minMaxTemps, apneaMiniDives and
            // numberDivesNearby, come out null when the detail has no apnea data.
            val diveId = diveDetail.id
            // The same offlineId fills both the card's offlineId and selectedDiveId.
            val offlineId = fenveTixData?.offlineId
            // Only the first gas is shown, and it is null when there are none. isDeco falls back
            // to false.
            bindModel(
                item = CardDiveDetails(
                    diveId = diveId,
                    feedId = null,
                    offlineId = offlineId,
                    isUploadFailed = null,
                    location = diveDetail.location,
                    minMaxTemps = diveDetail.apnea?.summary,
                    apneaMiniDives = diveDetail.apnea?.apneaDives,
                    isFeedVariant = false,
                    isScuba = false,
                    isNotesExpanded = adapter.editable,
                    readMoreAction = StateUpdater(adapter, 0),
                    editDlnAction = FenveTixActionHandler(adapter, 2),
                    mediaInfo = MediaInfo(
                        media = diveDetail.media,
                        carouselPosition = adapter.position,
                        carouselScrollAction = StateUpdater(adapter, 1)
                    ),
                    deleteAction = null,
                    revertAction = null,
                    deviceName = SsoUtil.displayName(),
                    diveType = diveDetail.diveType,
                    date = diveDetail.startTime,
                    dlnCapable = diveDetail.diveNumberCapable(),
                    diveName = diveDetail.name,
                    notes = diveDetail.notes,
                    privateNotes = diveDetail.privateNotes,
                    tags = diveDetail.diveTags,
                    maxDepth = diveDetail.profile.maxDepth,
                    bottomTime = diveDetail.profile.bottomTime,
                    gas = diveDetail.equipment.gases.firstOrNull(),
                    numberDivesNearby = diveDetail.apnea?.summary?.numberOfDives,
                    averageDepth = diveDetail.profile.averageDepth,
                    surfaceInterval = diveDetail.profile.surfaceInterval,
                    sessionSurfaceTime = diveDetail.profile.totalSurfaceTime,
                    environment = diveDetail.environment,
                    isDeco = diveDetail.profile.decoEnabled ?: false,
                    timezone = diveDetail.timeZone,
                    number = diveDetail.number,
                    privacy = diveDetail.connectPrivacy?.typeKey,
                    showMapFirst = diveDetail.divePreferences.showMapFirst,
                    freeDiveType = diveDetail.freeDiveType,
                    records = diveDetail.recordsBlocking,
                    averageHR = diveDetail.performance.avgHr,
                    calories = diveDetail.performance.calories,
                    totalTime = diveDetail.totalTimerTime,
                    mediaScrollAction = null,
                    hasTSBData = diveDetail.hasTsbDevice,
                    heatmap = diveDetail.tsbData?.heatmap?.clusters
                ),
                detail = diveDetail,
                selectedDiveId = offlineId,
                actionHandler = FenveTixActionHandler(adapter, 1)
            )
        }
    }
}
