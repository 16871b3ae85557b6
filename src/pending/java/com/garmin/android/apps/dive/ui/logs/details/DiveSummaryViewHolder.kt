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

/**
 * Binds the summary card from either a dive detail or a news feed item. When the adapter has both,
 * the dive detail wins.
 */
class DiveSummaryViewHolder(
    val adapter: FenveTixAdapter,
    private val cardView: DiveDetailCardView,
) : ViewHolderBase(cardView) {
    lateinit var carouselView: LegacyCarouselView

    /**
     * When the adapter has neither a dive detail nor a feed item, only the background colour is
     * set and the card keeps its earlier content.
     */
    override fun bind(position: Int) {
        cardView.run {
            setBackgroundColor(ContextCompat.getColor(adapter.context, R.color.gcs_u2_5))
            val diveDetail = adapter.diveDetail
            if (diveDetail != null) {
                // bind dive details
                bindDetailCard()
                // carouselView is lateinit and is only assigned here. Reading it before a bind
                // with a dive detail throws UninitializedPropertyAccessException.
                carouselView = selectCarousel(false)
                // The handler captures this diveDetail instance, so the carousel only sees a newer
                // detail after another bind.
                carouselView.setClickHandler(TaggedDelegate(7, this@DiveSummaryViewHolder, diveDetail))
            } else {
                // bind feed item
                val newsFeedItem = adapter.newsFeedItem
                if (newsFeedItem != null) {
                    bindFeedItem(
                        newsFeedItem = newsFeedItem,
                        editable = adapter.editable,
                        position = adapter.position,
                        showProfile = false,
                        onPrivacyClick = StateUpdater(adapter, 2),
                        onLocationClick = StateUpdater(adapter, 3),
                        onGalleryImageClick = FenveTixActionHandler(adapter, 3),
                    )
                }
            }
        }
    }

    fun bindDetailCard() {
        cardView.apply {
            // Returns without binding when there is no dive detail, so calling this on the
            // feed-item path leaves the card unchanged.
            val diveDetail = adapter.diveDetail ?: return@apply
            // The state may be null, and then offlineId and isCachedDive are passed as null.
            val fenveTixData = adapter.diveDetailState.value
            val diveId = diveDetail.id
            val offlineId = fenveTixData?.offlineId
            // The model's id is the detail id, while diveId here gets offlineId. Only the first
            // gas is shown, and it is null when there are none. decoEnabled falls back to false.
            bindModel(
                item = CardDiveDetails(
                    id = diveId,
                    creatorUserId = null,
                    offlineId = offlineId,
                    isCachedDive = fenveTixData?.isCachedDive,
                    location = diveDetail.location,
                    apneaSummary = diveDetail.apnea?.summary,
                    apneaDives = diveDetail.apnea?.apneaDives,
                    moveToTop = false,
                    isDetailsMode = true,
                    editable = adapter.editable,
                    onPrivacyClick = StateUpdater(adapter, 0),
                    onLocationClick = FenveTixActionHandler(adapter, 2),
                    mediaInfo = MediaInfo(
                        media = diveDetail.media,
                        adapterPosition = adapter.position,
                        onMessageClick = StateUpdater(adapter, 1)
                    ),
                    null,
                    null,
                    userName = SsoUtil.displayName(),
                    diveType = diveDetail.diveType,
                    startTime = diveDetail.startTime,
                    diveNumberCapable = diveDetail.diveNumberCapable(),
                    name = diveDetail.name,
                    notes = diveDetail.notes,
                    privateNotes = diveDetail.privateNotes,
                    diveTags = diveDetail.diveTags,
                    maxDepth = diveDetail.profile.maxDepth,
                    bottomTime = diveDetail.profile.bottomTime,
                    gas = diveDetail.equipment.gases.firstOrNull(),
                    numberOfApneaDives = diveDetail.apnea?.summary?.numberOfDives,
                    averageDepth = diveDetail.profile.averageDepth,
                    surfaceInterval = diveDetail.profile.surfaceInterval,
                    totalSurfaceTime = diveDetail.profile.totalSurfaceTime,
                    environment = diveDetail.environment,
                    decoEnabled = diveDetail.profile.decoEnabled ?: false,
                    timeZone = diveDetail.timeZone,
                    diveNumber = diveDetail.number,
                    connectPrivacyState = diveDetail.connectPrivacy?.typeKey,
                    showMapFirst = diveDetail.divePreferences.showMapFirst,
                    freeDiveType = diveDetail.freeDiveType,
                    freeDiveStrokes = null,
                    heartRate = diveDetail.performance.avgHr,
                    calories = diveDetail.performance.calories,
                    swimTime = diveDetail.totalTimerTime,
                    onBarClick = FenveTixActionHandler(adapter, 0),
                    hasTsbData = diveDetail.hasTsbDevice,
                    tsbHeatmapClusters = diveDetail.tsbData?.heatmap?.clusters
                ),
                upstreamData = diveDetail,
                diveId = offlineId,
                switchActivityClickable = FenveTixActionHandler(adapter, 1)
            )
        }
    }
}
