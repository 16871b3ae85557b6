/*
 * Builds and fills a card that summarizes either a dive log entry or a gear item. The constructor
 * inflates one layout, looks up every required child view, and stores them in a DiveHomeBinding
 * that the private getters read. `bindModel` fills the title, dive number row, subtitle, status
 * icons, tags, Compose stats, media carousel and chart from a CardDiveDetails; `bindFeedItem`
 * first converts a NewsFeedItem into one, and `bindGear` reuses the same views for gear. Both bind
 * methods post `bindNotes`, which stores wrapped line counts in `topNoteLines` and
 * `bottomNoteLines`; `updateNoteVisibility` and `toggleExpanded` later rely on those counts and on
 * `expanded`.
 */
package com.garmin.android.apps.dive.ui.home

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.legacy.widget.Space
import androidx.viewbinding.ViewBindings
import app.dive.callbacks.FenveTixActionTask
import app.dive.callbacks.FenveTixMenuClickListener
import app.carousel.CarouselMap
import app.chips.ChipAdapter
import app.chips.DisplayChip
import app.clicks.DeferredActionRunnable
import app.clicks.DispatchingClickListener2
import clicks.ModelClickListener
import app.util5.AppHelpers
import com.bumptech.glide.Glide
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.Media
import com.garmin.android.apps.dive.network.gcs.dto.activity.displayName
import com.garmin.android.apps.dive.network.gcs.dto.activity.getIcon
import com.garmin.android.apps.dive.network.gcs.dto.activity.getName
import com.garmin.android.apps.dive.network.gcs.dto.activity.isAnyApnea
import com.garmin.android.apps.dive.network.gcs.dto.activity.isOpenWaterApnea
import com.garmin.android.apps.dive.network.gcs.dto.activity.isPoolApnea
import com.garmin.android.apps.dive.network.gcs.dto.activity.supportsFenveTixNumbering
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearActiveStatus
import com.garmin.android.apps.dive.type.DiveTag
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.ui.common.DiveStats
import com.garmin.android.apps.dive.ui.common.ImageMediaModel
import com.garmin.android.apps.dive.ui.common.TextLayoutInfo
import com.garmin.android.apps.dive.ui.common.carousel.LegacyCarouselView
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.common.compose.components.ComponentActionLambda
import com.garmin.android.apps.dive.ui.logs.chart.ChartDataFactory
import com.garmin.android.apps.dive.ui.logs.chart.ChartSeries
import com.garmin.android.apps.dive.ui.logs.chart.DepthMetric
import com.garmin.android.apps.dive.ui.logs.chart.DiveChartView
import com.garmin.android.apps.dive.ui.logs.chart.SummaryDepthSeries
import com.garmin.android.apps.dive.ui.logs.chart.HeartRateMetric
import com.garmin.android.apps.dive.ui.logs.chart.TankPressureMetric
import com.garmin.android.apps.dive.ui.logs.chart.TankSensorGraphIndex
import com.garmin.android.apps.dive.ui.logs.chart.TankSensorIndexes
import com.garmin.android.apps.dive.ui.logs.details.FenveTixActionHandler
import app.dive.sync.OfflineFenveTixManager.OfflineDiveState
import com.garmin.ui.ExpandableTextView
import app.network.NetworkMonitor
import app.binding.DiveHomeBinding
import app.binding.FrameTitleBinding
import app.dive.util3.DiveUtil
import app.dive.util3.SsoUtil
import app.util4.TextUtils2
import java.text.NumberFormat
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import profile.UserProfileStore
import app.explore.report.ActionWrapper
import app.explore.report.ComposeLambdaDispatcher
import app.sessionhistory.DispatchingClickListener
import annotations.CommonUtils
import app.lifecycle3.UnitConversions
import viewactions.setTapAction
import views.setVisible

/**
 * Card view showing the summary of a dive log or of a gear item.
 */
class DiveDetailCardView : ConstraintLayout {

    companion object {
        /**
         * Builds and shows the overflow popup for a card. Item visibility and enabled state are
         * worked out from the card's offline record and the current network state, and the same
         * values are handed to the click listener.
         */
        @JvmStatic
        fun showOverflowMenu(cardView: DiveDetailCardView) {
            cardView.parentForAccessibility
            // The popup is anchored to the overflow button, so it opens next to it.
            val popupMenu = PopupMenu(cardView.context, cardView.overflowButton)
            popupMenu.menuInflater.inflate(R.menu.dive_log_overflow_menu, popupMenu.menu)

            val editFileItem: MenuItem = popupMenu.menu.findItem(R.id.menu_item_edit_dive_file)
            val viewOriginalFileItem: MenuItem = popupMenu.menu.findItem(R.id.menu_item_view_original_dive_file)

            // `runBlocking` holds the calling thread until the offline record lookup returns, so
            // the menu is built from the record's current state. A null record means this dive has
            // no offline entry.
            val getOfflineRecordCallable = FetchRecordAsync(cardView)
            val offlineRecord = runBlocking(EmptyCoroutineContext) { getOfflineRecordCallable() }
            val originalDetailState = offlineRecord?.offlineDiveState
            val isInternetAvailable = NetworkMonitor.isConnected.value
            val activityId = cardView.activityId

            // Edit needs a network connection and a state other than CachedEdit, plus one of
            // these: no offline state, a manual creation, or a blocked upload. The `!!` is reached
            // only when the state is non-null, which implies a record exists. Example: state null
            // and online shows the item; SyncedActivity with isUploadBlocked false hides it.
            editFileItem.setVisible(
                (
                    originalDetailState == null ||
                        originalDetailState == OfflineDiveState.ManualCreation ||
                        offlineRecord!!.isUploadBlocked
                    ) && isInternetAvailable && originalDetailState != OfflineDiveState.CachedEdit
            )

            // View original appears only when an edited detail exists and the record is either a
            // synced activity or a cached edit.
            viewOriginalFileItem.setVisible(
                offlineRecord?.editedDetail != null && (
                    originalDetailState == OfflineDiveState.SyncedActivity ||
                        originalDetailState == OfflineDiveState.CachedEdit
                    )
            )
            val displayDlnItem: MenuItem = popupMenu.menu.findItem(R.id.menu_item_display_dln)
            // The dive number item is enabled only for dives with no offline state while online.
            displayDlnItem.setEnabled(originalDetailState == null && isInternetAvailable)

            // The title is recoloured with the secondary text colour: full alpha when enabled and
            // 0.5 when disabled. The span covers the whole title from 0 to its length.
            val menuTitle = SpannableString(cardView.context.getString(R.string.display_dln))
            val alpha = if (displayDlnItem.isEnabled) 1f else 0.5f
            val secondaryColor = ContextCompat.getColor(cardView.context, R.color.colorSecondaryText)
            val color = AppHelpers.applyAlphaFactor(alpha, secondaryColor)
            menuTitle.setSpan(
                ForegroundColorSpan(color),
                0, menuTitle.length,
                0
            )
            displayDlnItem.setTitle(menuTitle)

            // The listener receives the same network flag, record and state used above, so its
            // handling matches what the menu shows.
            popupMenu.setOnMenuItemClickListener(
                FenveTixMenuClickListener(
                    isInternetAvailable,
                    activityId,
                    popupMenu,
                    cardView,
                    offlineRecord,
                    originalDetailState
                )
            )

            popupMenu.show()
        }

        /**
         * Fills the two notes views and their controls. Top notes collapse to three lines; the
         * bottom notes budget depends on the top line count. "View more" appears when the rows
         * exceed three, and the add-notes button appears only when there are no notes and
         * `readOnly` is false. `bindModel` and `bindGear` call it through `post`, so it runs on a
         * later turn of the UI thread's message queue, not during binding.
         */
        @JvmStatic
        fun bindNotes(
            cardView: DiveDetailCardView,
            topNotes: String,
            bottomNotes: String,
            expand: Boolean,
            privateNotesHeader: String,
            readOnly: Boolean,
            action: (Boolean) -> Unit
        ) {
            // The count is zero for empty notes or when `createTextLayoutParams` gives nothing for
            // the view. Otherwise it is the number of lines `splitTextLines` produces for this
            // text with that layout.
            cardView.topNoteLines = if (topNotes.isNotEmpty()) {
                val topTextInfo = com.bumptech.glide.createTextLayoutParams(cardView.topNotes)?.let { TextLayoutInfo(it) }
                if (topTextInfo != null) {
                    CommonUtils.splitTextLines(topNotes, topTextInfo).size
                } else {
                    0
                }
            } else {
                0
            }

            // `bottomNoteLines` feeds the row count below and the `updateNoteVisibility` check.
            cardView.bottomNoteLines = if (bottomNotes.isNotEmpty()) {
                val bottomTextInfo = com.bumptech.glide.createTextLayoutParams(cardView.bottomNotes)?.let { TextLayoutInfo(it) }
                if (bottomTextInfo != null) {
                    CommonUtils.splitTextLines(bottomNotes, bottomTextInfo).size
                } else {
                    0
                }
            } else {
                0
            }

            cardView.topNotes.setVisible(topNotes.isNotEmpty())
            // Posting queues the runnable on the top notes view, so it runs after every setting
            // below has been applied.
            cardView.topNotes.post(
                DeferredActionRunnable(expand, cardView)
            )

            // A zero animation duration makes the expanded state applied during binding take
            // effect at once, with no animation.
            cardView.topNotes.animDurationMillis = 0L
            cardView.topNotes.setExpandedState(expand)
            cardView.topNotes.collapsedMaxLines = 3
            cardView.topNotes.maxLines =
                if (expand) Int.MAX_VALUE else cardView.topNotes.collapsedMaxLines
            cardView.topNotes.text = topNotes

            cardView.bottomNotes.animDurationMillis = 0L
            cardView.bottomNotes.setExpandedState(expand)
            // Bottom notes get one collapsed line when top notes take exactly one line, otherwise
            // two. Example: top notes of 1 line give bottom notes 1 line; 3 lines give 2.
            cardView.bottomNotes.collapsedMaxLines =
                if (cardView.topNoteLines == 1) 1 else 2
            cardView.bottomNotes.maxLines =
                if (!expand) cardView.bottomNotes.collapsedMaxLines else Int.MAX_VALUE
            cardView.bottomNotes.text = bottomNotes

            cardView.bottomNoteHeaderView.text = privateNotesHeader
            // Clicks on "view more" go through DispatchingClickListener2 with code 24, carrying
            // the card and the caller's action.
            cardView.showMoreView.setOnClickListener(
                DispatchingClickListener2(
                    24,
                    cardView,
                    action
                )
            )
            // The private notes header counts as one extra row
            val visibleRows = cardView.topNoteLines + cardView.bottomNoteLines +
                (if (cardView.bottomNoteLines > 0) 1 else 0)
            // Example: 2 top lines plus 1 bottom line plus the header row gives 4, which is more
            // than 3, so the link is shown. 3 top lines with no bottom notes gives 3, so it stays
            // hidden.
            cardView.showMoreView.setVisible(visibleRows > 3)
            // The label reads `cardView.expanded`, not `expand`. Both bind methods set `expanded`
            // before posting this call, so the two agree on that path.
            cardView.showMoreView.text =
                cardView.context.getString(if (cardView.expanded) R.string.view_less else R.string.view_more)

            val hasNotes = visibleRows > 0
            // `bindModel` passes `isFeedVariant` as `readOnly` and `bindGear` passes true, so the
            // button can appear only on non-feed dive cards with no notes.
            cardView.addNotesButton.setVisible(!hasNotes && !readOnly)
            // The same listener class with code 0 handles add notes; the card also uses code 1 for
            // edit title and code 2 for overflow.
            cardView.addNotesButton.setOnClickListener(
                HomeClickListener2(
                    cardView,
                    0
                )
            )
        }

        /**
         * Flips `expanded`, then queues the deferred runnable with the new state, toggles both
         * notes views, reports the new state to `expandFullObject`, and relabels the link. The
         * flip comes first so that the runnable, the callback and the label all see the new value.
         */
        @JvmStatic
        fun toggleExpanded(
            cardView: DiveDetailCardView,
            expandFullObject: (Boolean) -> Unit
        ) {
            cardView.expanded = !cardView.expanded
            cardView.topNotes.post(
                DeferredActionRunnable(
                    cardView.expanded,
                    cardView
                )
            )

            cardView.topNotes.toggle()
            cardView.bottomNotes.toggle()
            expandFullObject(cardView.expanded)
            cardView.showMoreView.text =
                cardView.context.getString(
                    if (cardView.expanded) R.string.view_less else R.string.view_more
                )
        }

        @JvmStatic
        fun updateNoteVisibility(display: Boolean, cardView: DiveDetailCardView) {
            // The bottom notes and their header show only when bottom notes exist and either
            // `display` is true or the top notes take at most one line. Example: top 3 lines,
            // bottom 2, display false hides them; display true shows them; top 1 line shows them
            // either way.
            val visible = (display || cardView.topNoteLines <= 1) && cardView.bottomNoteLines > 0
            cardView.bottomNotes.setVisible(visible)
            cardView.bottomNoteHeaderView.setVisible(visible)
        }

        /**
         * Maps a news feed item onto a CardDiveDetails and binds it through `bindModel`. `isScuba`
         * is always false here, and average depth, surface times, environment, heart rate and
         * calories are null, so those stats stay empty.
         */
        @JvmStatic
        internal fun bindFeedItem(
            cardView: DiveDetailCardView,
            newsFeedItem: NewsFeedItem,
            expanded: Boolean,
            carouselPosition: Int?,
            isFeedUI: Boolean,
            readMoreCallback: ((Boolean) -> Unit),
            carouselScrollAction: ((Int) -> Unit),
            tappedNotificationTask: FenveTixActionTask? = null,
            onAddNotes: FenveTixUpdateHandler? = null,
            onEditNotes: ((Long?) -> Unit)? = null,
            openEditNameNotesPage: FenveTixActionHandler? = null
        ) {
            // A tap action is installed only when a task is given; otherwise whatever tap action
            // the view already had stays in place.
            if (tappedNotificationTask != null) {
                cardView.setTapAction(
                    ActionWrapper(
                        tappedNotificationTask,
                        15
                    )
                )
            }
            // A missing start time falls back to the current time. The dive count prefers the feed
            // item's count and otherwise uses the activity summary. Deco defaults to false.
            // `onAddNotes` is stored as `deleteAction` and `onEditNotes` as `revertAction`;
            // `bindModel` copies them back into the card's `onAddNotes` and `onEditNotes` fields.
            val diveItem = CardDiveDetails(
                diveId = newsFeedItem.activity.id,
                feedId = newsFeedItem.feedId,
                offlineId = newsFeedItem.offlineId,
                isUploadFailed = newsFeedItem.exceededUploadFailCount,
                location = newsFeedItem.location,
                minMaxTemps = newsFeedItem.activity.summary,
                apneaMiniDives = newsFeedItem.apneaDives,
                isFeedVariant = isFeedUI,
                isScuba = false,
                isNotesExpanded = expanded,
                readMoreAction = readMoreCallback,
                editDlnAction = openEditNameNotesPage,
                mediaInfo = MediaInfo(
                    media = newsFeedItem.media,
                    carouselPosition = carouselPosition,
                    carouselScrollAction = carouselScrollAction
                ),
                deleteAction = onAddNotes,
                revertAction = onEditNotes,
                deviceName = SsoUtil.getDisplayName(),
                diveType = newsFeedItem.activity.diveType,
                date = newsFeedItem.activity.startTime ?: DateTime(),
                dlnCapable = newsFeedItem.activity.diveNumberCapable(),
                diveName = newsFeedItem.activity.name,
                notes = newsFeedItem.notes,
                privateNotes = newsFeedItem.privateNotes,
                tags = newsFeedItem.tags,
                maxDepth = newsFeedItem.activity.maxDepth,
                bottomTime = newsFeedItem.activity.bottomTime,
                gas = newsFeedItem.activity.gases?.firstOrNull(),
                numberDivesNearby = newsFeedItem.numberOfDives?.toInt()
                    ?: newsFeedItem.activity.summary?.numberOfDives,
                averageDepth = null,
                surfaceInterval = null,
                sessionSurfaceTime = null,
                environment = null,
                isDeco = newsFeedItem.activity.deco ?: false,
                timezone = try {
                    // Joda throws for an unrecognised zone ID. The catch falls back to the default
                    // zone, so a bad value does not stop the bind.
                    DateTimeZone.forID(newsFeedItem.activity.timezone)
                } catch (e: Exception) {
                    DateTimeZone.getDefault()
                },
                number = newsFeedItem.activity.number,
                privacy = newsFeedItem.activity.connectPrivacy?.typeKey,
                showMapFirst = newsFeedItem.showMapFirst ?: false,
                freeDiveType = newsFeedItem.freeDiveType,
                records = newsFeedItem.activity.records,
                averageHR = null,
                calories = null,
                totalTime = newsFeedItem.activity.totalTime,
                mediaScrollAction = null,
                hasTSBData = newsFeedItem.activity.hasTSBData,
                heatmap = newsFeedItem.heatmap
            )
            // No DiveDetail, selected dive or action handler is given, so the chart and stat flags
            // use only the activity's own records.
            cardView.bindModel(diveItem, null, null, null)
        }
    }

    /**
     * Returns `Nothing`, so each `?:` in the constructor yields a non-null view or throws with the
     * missing view's resource name.
     */
    private fun missingView(id: Int): Nothing {
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * All of these getters read `binding`, which is assigned only at the end of the constructor,
     * so none of them can be used before construction finishes.
     */
    private val addNotesButton: TextView
        get() = binding.detailAddNotes

    private val bottomNoteHeaderView: TextView
        get() = binding.detailCardBottomNoteHeader

    private val bottomNotes: ExpandableTextView
        get() = binding.detailCardBottomNotes

    private val carouselBottom: LegacyCarouselView
        get() = binding.detailCardCarouselBottom

    private val carouselTop: LegacyCarouselView
        get() = binding.detailCardCarouselTop

    private val chart: DiveChartView
        get() = binding.detailCardChart

    private val chipView: FrameTitleBinding
        get() = binding.detailCardChip

    private val descIcon1View: ImageView
        get() = binding.detailCardDescIcon1

    private val descSubtitle1View: TextView
        get() = binding.detailCardDescSubtitle1

    private val dlnLabel: TextView
        get() = binding.detailCardDlnNumber

    private val dlnRow: View
        get() = binding.detailCardDiveNumberRow

    private val editDlnButton: ImageButton
        get() = binding.detailCardEditDlnButton

    private val editTitleButton: ImageButton
        get() = binding.detailCardEditTitleButton

    /**
     * `bindModel` hides this section and `bindGear` fills it with the gear's Compose content.
     */
    private val gearModelSection: ComposeView
        get() = binding.detailCardGearModelSection

    private val imageView: ImageView
        get() = binding.detailCardImage

    private val offlineIconView: ImageView
        get() = binding.detailCardOfflineIcon

    private val overflowButton: ImageButton
        get() = binding.detailCardOverflowButton

    /**
     * Holds the tag chips built in `bindModel`.
     */
    private val recyclerView: IgnoreTouchesRecyclerView
        get() = binding.detailCardTagRecycler

    private val showMoreView: TextView
        get() = binding.detailShowMore

    private val statsView: ComposeView
        get() = binding.detailCardStats

    private val subtitleView: TextView
        get() = binding.detailCardSubtitle

    private val titleView: TextView
        get() = binding.detailCardTitle

    private val topNotes: ExpandableTextView
        get() = binding.detailCardTopNotes

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        // Inflating with `this` as the root attaches the layout's children directly to this card,
        // which is why the lookups below search `this`.
        LayoutInflater.from(context).inflate(R.layout.dive_home_card_view, this)

        // Each required child is looked up by ID. A missing one throws at construction, naming the
        // resource, rather than failing later during binding.
        val addNotesButton = ViewBindings.findChildViewById<TextView>(this, R.id.detail_add_notes)
            ?: missingView(R.id.detail_add_notes)
        val bottomNoteHeaderView = ViewBindings.findChildViewById<TextView>(this, R.id.detail_card_bottom_note_header)
            ?: missingView(R.id.detail_card_bottom_note_header)
        val bottomNotes = ViewBindings.findChildViewById<ExpandableTextView>(this, R.id.detail_card_bottom_notes)
            ?: missingView(R.id.detail_card_bottom_notes)
        val carouselBottom = ViewBindings.findChildViewById<LegacyCarouselView>(this, R.id.detail_card_carousel_bottom)
            ?: missingView(R.id.detail_card_carousel_bottom)
        val carouselTop = ViewBindings.findChildViewById<LegacyCarouselView>(this, R.id.detail_card_carousel_top)
            ?: missingView(R.id.detail_card_carousel_top)
        val chart = ViewBindings.findChildViewById<DiveChartView>(this, R.id.detail_card_chart)
            ?: missingView(R.id.detail_card_chart)
        val chipRoot = ViewBindings.findChildViewById<View>(this, R.id.detail_card_chip)
            ?: missingView(R.id.detail_card_chip)
        // The chip is a nested layout, so it gets its own FrameTitleBinding built from its root
        // view.
        val chipBinding = FrameTitleBinding.bind(chipRoot)
        // The barriers, image container and notes container are only checked for presence; they
        // are not passed to the binding.
        ViewBindings.findChildViewById<Barrier>(this, R.id.detail_card_desc_barrier)
            ?: missingView(R.id.detail_card_desc_barrier)
        val descIcon1View = ViewBindings.findChildViewById<ImageView>(this, R.id.detail_card_desc_icon1)
            ?: missingView(R.id.detail_card_desc_icon1)
        val descSubtitle1View = ViewBindings.findChildViewById<TextView>(this, R.id.detail_card_desc_subtitle1)
            ?: missingView(R.id.detail_card_desc_subtitle1)
        val dlnRow = ViewBindings.findChildViewById<LinearLayout>(this, R.id.detail_card_dive_number_row)
            ?: missingView(R.id.detail_card_dive_number_row)

        val dlnLabel = ViewBindings.findChildViewById<TextView>(this, R.id.detail_card_dln_number)
            ?: missingView(R.id.detail_card_dln_number)
        val editDlnButton = ViewBindings.findChildViewById<ImageButton>(this, R.id.detail_card_edit_dln_button)
            ?: missingView(R.id.detail_card_edit_dln_button)
        val editTitleButton = ViewBindings.findChildViewById<ImageButton>(this, R.id.detail_card_edit_title_button)
            ?: missingView(R.id.detail_card_edit_title_button)
        val gearModelSection = ViewBindings.findChildViewById<ComposeView>(this, R.id.detail_card_gear_model_section)
            ?: missingView(R.id.detail_card_gear_model_section)
        val imageView = ViewBindings.findChildViewById<ImageView>(this, R.id.detail_card_image)
            ?: missingView(R.id.detail_card_image)
        ViewBindings.findChildViewById<FrameLayout>(this, R.id.detail_card_image_container)
            ?: missingView(R.id.detail_card_image_container)
        ViewBindings.findChildViewById<Barrier>(this, R.id.detail_card_header_barrier)
            ?: missingView(R.id.detail_card_header_barrier)
        val offlineIconView = ViewBindings.findChildViewById<ImageView>(this, R.id.detail_card_offline_icon)
            ?: missingView(R.id.detail_card_offline_icon)
        val overflowButton = ViewBindings.findChildViewById<ImageButton>(this, R.id.detail_card_overflow_button)
            ?: missingView(R.id.detail_card_overflow_button)
        val privacyIconView = ViewBindings.findChildViewById<ImageView>(this, R.id.detail_card_privacy_icon)
            ?: missingView(R.id.detail_card_privacy_icon)
        val titleSpace = ViewBindings.findChildViewById<Space>(this, R.id.detail_card_title_space)
            ?: missingView(R.id.detail_card_title_space)
        val statsView = ViewBindings.findChildViewById<ComposeView>(this, R.id.detail_card_stats)
            ?: missingView(R.id.detail_card_stats)
        val subtitleView = ViewBindings.findChildViewById<TextView>(this, R.id.detail_card_subtitle)
            ?: missingView(R.id.detail_card_subtitle)
        val recyclerView = ViewBindings.findChildViewById<IgnoreTouchesRecyclerView>(this, R.id.detail_card_tag_recycler)
            ?: missingView(R.id.detail_card_tag_recycler)
        val titleView = ViewBindings.findChildViewById<TextView>(this, R.id.detail_card_title)
            ?: missingView(R.id.detail_card_title)
        ViewBindings.findChildViewById<Barrier>(this, R.id.detail_card_title_barrier)
            ?: missingView(R.id.detail_card_title_barrier)
        val topNotes = ViewBindings.findChildViewById<ExpandableTextView>(this, R.id.detail_card_top_notes)
            ?: missingView(R.id.detail_card_top_notes)
        ViewBindings.findChildViewById<LinearLayout>(this, R.id.detail_card_notes_container)
            ?: missingView(R.id.detail_card_notes_container)
        val showMoreView = ViewBindings.findChildViewById<TextView>(this, R.id.detail_show_more)
            ?: missingView(R.id.detail_show_more)
        // Arguments are positional and must follow the order of the DiveHomeBinding constructor's
        // parameters.
        binding = DiveHomeBinding(
            this,
            addNotesButton,
            bottomNoteHeaderView,
            bottomNotes,
            carouselBottom,
            carouselTop,
            chart,
            chipBinding,
            descIcon1View,
            descSubtitle1View,
            dlnRow,
            dlnLabel,
            editDlnButton,
            editTitleButton,
            gearModelSection,
            imageView,
            offlineIconView,
            overflowButton,
            privacyIconView,
            titleSpace,
            statsView,
            subtitleView,
            recyclerView,
            titleView,
            topNotes,
            showMoreView
        )
        // Default layout params: the parent's full width, with height wrapping the content.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_corner_card_20))
        // Lets child views draw outside their own bounds within the card.
        clipChildren = false
    }

    /**
     * Fills every dive view from `item`, and stores the id, offline id, title, tags and callbacks
     * in fields that the overflow menu and click listeners read later. When `detail` is present,
     * its records take part in the stat flags. `selectedDiveId` and `actionHandler` go only to the
     * Compose stats content.
     */
    fun bindModel(
        item: CardDiveDetails,
        detail: DiveDetail?,
        selectedDiveId: Long?,
        actionHandler: FenveTixActionHandler?
    ) {
        // `expanded` is set first because the posted `bindNotes` reads it for the view more/less
        // label.
        expanded = item.isNotesExpanded
        val diveName = item.diveName
        // The displayed title falls back to the untitled text for a null or empty name. The
        // `title` field keeps its previous value only for null, so an empty name is stored as-is.
        val displayTitle = if (!diveName.isNullOrEmpty()) diveName else context.getString(R.string.untitled_dive)
        model = item
        activityId = item.diveId
        val date = item.date
        startTime = date
        dlnCapable = item.dlnCapable
        val offlineId = item.offlineId
        this.offlineId = offlineId
        title = diveName ?: title
        val tags = item.tags
        this.tags = tags
        val number = item.number
        // Grouping is turned off so that dive 1234 shows as "1234" rather than with a thousands
        // separator.
        val dlnText: String? = if (number != null) {
            val integerFormat = NumberFormat.getIntegerInstance()
            integerFormat.isGroupingUsed = false
            integerFormat.format(number.toLong())
        } else {
            null
        }
        val diveType = item.diveType
        val isFeedVariant = item.isFeedVariant
        // Three cases. A type without dive numbering shows only the title. A feed card puts the
        // number into the title, e.g. "12: Reef", or the dash placeholder. Any other card shows
        // the separate number row, with the edit button visible only when `editDlnAction` is set.
        if (!diveType.supportsFenveTixNumbering()) {
            dlnRow.setVisible(false)
            titleView.text = displayTitle
        } else if (isFeedVariant) {
            dlnRow.setVisible(false)
            val dln = dlnText ?: context.getString(R.string.placeholder_dash)
            titleView.text = "$dln: $displayTitle"
        } else {
            dlnRow.setVisible(true)
            dlnLabel.text = if (dlnText != null) {
                context.getString(R.string.dive_number_format, dlnText)
            } else {
                context.getString(R.string.placeholder_dash)
            }
            editDlnButton.setVisible(item.editDlnAction != null)
            // The listener is attached even when the button is hidden, so it is ready whenever the
            // button becomes visible.
            editDlnButton.setOnClickListener(DispatchingClickListener(item, 15))
            titleView.text = displayTitle
        }

        val freeDiveType = item.freeDiveType
        val apneaDives = item.apneaMiniDives
        // For pool apnea, the mini dives are mapped, de-duplicated, mapped again, sorted, and
        // joined pairwise with the list format, e.g. A, B, C becomes format(format(A, B), C). No
        // names gives null text.
        subtitleView.text = if (diveType == DiveType.POOL_APNEA) {
            if (apneaDives != null) {
                @Suppress("UNCHECKED_CAST")
                val poolTypeNames = apneaDives.asSequence()
                    .mapNotNull(ComponentActionLambda(18))
                    .distinct()
                    .mapNotNull(ComponentActionLambda(19))
                    .toMutableList() as MutableList<String>
                poolTypeNames.sort()
                poolTypeNames.reduceOrNull { joined, name ->
                    context.getString(R.string.list_join_format, joined, name)
                }
            } else {
                null
            }
        } else if (freeDiveType != null) {
            freeDiveType.displayName(context)
        } else {
            null
        }
        // The subtitle shows for open water apnea with a free dive type, or for pool apnea with at
        // least one mini dive carrying a `poolApneaType`. In all other cases any text set above
        // stays hidden.
        val showSubtitle = if (freeDiveType != null && diveType.isOpenWaterApnea()) {
            true
        } else {
            apneaDives != null && apneaDives.any { it.poolApneaType != null } && diveType == DiveType.POOL_APNEA
        }
        subtitleView.setVisible(showSubtitle)

        // `model` was just set to `item`. The icon appears only for dives with an offline id: the
        // failed icon and tint after upload failures, otherwise the pending pair.
        val currentModel = model
        if (currentModel != null) {
            val uploadFailed = currentModel.isUploadFailed == true
            val modelOfflineId = currentModel.offlineId
            val iconRes: Int? = if (modelOfflineId != null) {
                if (uploadFailed) R.drawable.ic_upload_failed else R.drawable.ic_offline_pending
            } else {
                null
            }
            val tintRes: Int? = if (modelOfflineId != null) {
                if (uploadFailed) R.color.upload_failed_tint else R.color.offline_icon_tint
            } else {
                null
            }
            if (iconRes != null) {
                offlineIconView.setImageResource(iconRes)
            }
            if (tintRes != null) {
                offlineIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, tintRes))
            }
            offlineIconView.setVisible(iconRes != null)
            // Only failed uploads are clickable, dispatching code 25. Otherwise the listener is
            // removed and clicking disabled, so a reused card does not keep an earlier handler.
            if (uploadFailed) {
                offlineIconView.setOnClickListener(DispatchingClickListener2(25, currentModel, this))
            } else {
                offlineIconView.setOnClickListener(null)
                offlineIconView.isClickable = false
            }
        }

        descIcon1View.setImageDrawable(diveType.getIcon(context))
        descIcon1View.contentDescription = diveType.getName(context)
        // The date is formatted in the dive's own time zone, not the device's.
        descSubtitle1View.text = DiveUtil.formatDateTimeInZone(context, date, item.timezone, true)
        // The gear section is hidden on dive cards; `bindGear` supplies its content.
        gearModelSection.setVisible(false)

        val privacyIcon = binding.detailCardPrivacyIcon
        val privacy = item.privacy
        // The privacy icon appears only when a privacy key exists. If the drawable lookup returns
        // null, the previous image is kept.
        privacyIcon.setVisible(privacy != null)
        if (privacy != null) {
            val drawable: Drawable? = ResourcesCompat.getDrawable(context.resources, privacy.getIconRes(), null)
            if (drawable != null) {
                privacyIcon.setImageDrawable(drawable)
            }
            privacyIcon.contentDescription = privacy.getTitle(context)
            privacyIcon.setOnClickListener(ModelClickListener(this, item, privacy, 10))
        }

        // Null notes become empty strings so that `bindNotes` treats them as absent. The values
        // are captured now because the posted call runs later.
        val notes = item.notes ?: ""
        val privateNotes = item.privateNotes ?: ""
        val expandedNow = expanded
        val privateNotesHeader = context.getString(R.string.private_notes)
        val readMoreAction = item.readMoreAction
        post { bindNotes(this, notes, privateNotes, expandedNow, privateNotesHeader, isFeedVariant, readMoreAction) }

        // The chip frame, which `bindGear` uses for the retired label, is hidden on dive cards.
        findViewById<FrameLayout>(R.id.detail_card_chip)?.setVisible(false)

        // Tags become chips, duplicates are dropped, and the rest are sorted with
        // ActivityComparator. The recycler shows only when at least one distinct chip remains.
        val tagChips = tags?.map { tag -> DisplayChip(tag.getName(context), true) } ?: emptyList()
        val sortedChips = tagChips.distinct().sortedWith(ActivityComparator(0) as Comparator<Any?>)
        val chipAdapter = ChipAdapter(context, sortedChips)
        recyclerView.adapter = chipAdapter
        recyclerView.layoutManager = chipAdapter.createLayoutManager(context)
        recyclerView.setVisible(tagChips.distinct().isNotEmpty())

        val records = item.records
        // Records come from `detail` when it has them, otherwise from the item. They drive three
        // flags: heart rate, depth, and tank pressure for the first sensor index.
        val recordsBlocking = detail?.recordsBlocking ?: records
        val hasHeartRate = recordsBlocking != null && recordsBlocking.hasRecordsForDataType(HeartRateMetric.INSTANCE)
        val hasDepth = recordsBlocking != null && recordsBlocking.hasRecordsForDataType(DepthMetric.INSTANCE)
        val hasTankPressure = recordsBlocking != null &&
            recordsBlocking.hasRecordsForDataType(
                TankPressureMetric(TankSensorIndexes(TankSensorGraphIndex.Zero, 0))
            )
        // Arguments are positional and must follow the DiveStats constructor's parameter order.
        val stats = DiveStats(
            item.isScuba,
            item.minMaxTemps,
            item.maxDepth,
            item.isDeco,
            item.bottomTime,
            item.gas,
            item.averageDepth,
            item.sessionSurfaceTime,
            item.surfaceInterval,
            item.environment,
            item.averageHR,
            item.calories,
            item.totalTime,
            hasHeartRate,
            hasDepth,
            hasTankPressure,
            item.hasTSBData
        )
        // The stats view renders DetailsCardContent with these stats, the item, the detail and the
        // handler.
        val statsContent = composableLambdaInstance(
            1579457658,
            true,
            DetailsCardContent(stats, item, detail, this, selectedDiveId, actionHandler)
        )
        statsView.setContent { statsContent.invoke(currentComposer, 0) }
        val statsParams = statsView.layoutParams as ViewGroup.MarginLayoutParams
        // With no item records the chart is hidden, and an 8dp bottom margin replaces the space it
        // would take.
        statsParams.bottomMargin = if (records == null) UnitConversions.dpToPx(8, context) else 0
        statsView.layoutParams = statsParams

        val isOnline = NetworkMonitor.isConnected.value
        // The carousel needs an uploaded dive (no offline id) and a network connection. Non-feed
        // cards use the top carousel and feed cards use the bottom one; the other stays hidden.
        val showCarousel = offlineId == null && isOnline
        carouselTop.setVisible(showCarousel && !isFeedVariant)
        carouselBottom.setVisible(showCarousel && isFeedVariant)
        val carousel = carouselFor(isFeedVariant)
        if (showCarousel) {
            val carouselItems = ArrayList<IDiffItem>()
            val location = item.location
            // A map page is added first when the location has coordinates or a heatmap exists.
            // Apnea mini dive entry locations are passed along with it.
            if ((location != null && location.hasLocation) || !item.heatmap.isNullOrEmpty()) {
                val entryLocations = apneaDives?.map { it.entryLoc }
                val heatmap = item.heatmap
                carouselItems.add(CarouselMap(location, entryLocations, heatmap, !heatmap.isNullOrEmpty()))
            }
            val mediaInfo = item.mediaInfo
            val media = mediaInfo.media ?: Media(emptyList(), emptyList())
            val images = media.images.map { ImageMediaModel(it, parentId = item.feedId) }
            val videos = media.videos
            // Without a saved position, start on the first media item unless the map should come first
            val position = mediaInfo.carouselPosition
                ?: if (carouselItems.isNotEmpty() && (images.isNotEmpty() || videos.isNotEmpty()) && !item.showMapFirst) 1 else 0
            // Page order is map, then videos, then images. Example: a map plus two images, with no
            // saved position and `showMapFirst` false, starts on page 1, the first image.
            carouselItems.addAll(videos)
            carouselItems.addAll(images)
            carousel.setItems(carouselItems, false)
            // Scrolling is not animated, so a restored position appears at once.
            carousel.scrollToPage(position, false)
            carousel.carouselScrollAction = mediaInfo.carouselScrollAction
            carousel.setVisible(carouselItems.isNotEmpty())
        }

        // These callbacks are kept on the card for later use by other code.
        onAddNotes = item.deleteAction
        onEditNotes = item.revertAction
        mediaScrollAction = item.mediaScrollAction
        // Brought to the front so the overflow button draws above any overlapping children.
        overflowButton.bringToFront()
        overflowButton.setOnClickListener(HomeClickListener2(this, 2))
        imageView.setVisible(true)
        // The avatar URL comes from SSO first, otherwise from the stored profile, and is loaded
        // circle-cropped into `imageView`.
        var profileImageUrl = SsoUtil.profileImageUrl
        if (profileImageUrl == null) {
            profileImageUrl = UserProfileStore.currentProfile()?.imageUrl ?: ""
        }
        TextUtils2.applyCircleCrop(Glide.with(this).load(profileImageUrl), context).into(imageView)

        // The chart depends on the item's records only, not on the detail's. Pool apnea builds its
        // series from the mini dives; other types use a SummaryDepthSeries. The seventh argument
        // is true for every type that is not apnea.
        if (records != null) {
            chart.setVisible(true)
            // Only pool apnea gets a built series; every other type passes a SummaryDepthSeries
            // alongside the records.
            val series: ChartSeries = if (diveType.isPoolApnea()) {
                ChartDataFactory.createPoolApneaSeries(apneaDives, records, true)
            } else {
                SummaryDepthSeries()
            }
            chart.showChart(series, records, null, false, item.timezone, null, !diveType.isAnyApnea(), false)
        } else {
            chart.setVisible(false)
        }
        val chartParams = chart.layoutParams as ViewGroup.MarginLayoutParams
        // A 4 pixel bottom margin separates the chart from a visible carousel, checked on
        // whichever carousel this card variant uses.
        chartParams.setMargins(0, 0, 0, if (carousel.visibility == View.VISIBLE) 4 else 0)
        chart.layoutParams = chartParams

        // Only non-feed cards show the edit-title button, and the title spacer follows its
        // visibility.
        val showEditTitle = !isFeedVariant
        editTitleButton.setVisible(showEditTitle)
        editTitleButton.setOnClickListener(HomeClickListener2(this, 1))
        binding.detailCardTitleSpace.setVisible(showEditTitle)
    }

    /**
     * Reuses the dive layout for a gear item. A flat background colour replaces the rounded
     * drawable, and the dive-only views are hidden. The Retired chip shows only for retired gear,
     * and the stats area shows a dive count row. Notes are bound read-only, so the add-notes
     * button never appears. Only the top carousel is used, and only for images.
     */
    fun bindGear(gear: GearDetails) {
        expanded = gear.isExpanded
        setBackgroundColor(ContextCompat.getColor(context, R.color.gear_card_background))
        val placeholderTitle = context.getString(R.string.placeholder_dash)
        descIcon1View.setVisible(false)
        descSubtitle1View.setVisible(true)
        gearModelSection.setContent { ComposeLambdaDispatcher(gear, 8)() }
        dlnRow.setVisible(false)
        titleView.setVisible(true)
        titleView.text = gear.name ?: placeholderTitle
        subtitleView.setVisible(false)
        imageView.setVisible(false)
        binding.detailCardChip.titleText.text = context.getString(R.string.retired)
        binding.detailCardPrivacyIcon.setVisible(false)
        chipView.rootFrame.setVisible(gear.status == GearActiveStatus.Retired)
        statsView.setContent { DiveCountRowContent(gear) }

        val notes = gear.notes ?: ""
        val secondaryNotes = gear.desc ?: ""
        val expandedNow = expanded
        // Without a read-more action from the gear item, a ComponentActionLambda with code 20 is
        // used instead.
        val readMoreAction: (Boolean) -> Unit = gear.readMoreAction ?: { ComponentActionLambda(20)(it) }
        val notesHeader = context.getString(R.string.gear_notes_header)
        post { bindNotes(this, notes, secondaryNotes, expandedNow, notesHeader, true, readMoreAction) }

        val carouselItems = ArrayList<IDiffItem>()
        val mediaInfo = gear.mediaInfo
        carouselItems.addAll(mediaInfo?.media?.images ?: emptyList())
        carouselTop.setItems(carouselItems, false)
        carouselTop.carouselScrollAction = mediaInfo?.carouselScrollAction
        // A scroll is applied only when a saved position exists; otherwise the carousel keeps its
        // current page.
        val position = mediaInfo?.carouselPosition
        if (position != null) {
            carouselTop.scrollToPage(position, false)
        }
        carouselTop.setVisible(carouselItems.isNotEmpty())
        carouselBottom.setVisible(false)
        editTitleButton.setVisible(false)
    }

    /**
     * Feed cards use the bottom carousel and the others the top one. `bindModel` also checks the
     * chosen carousel's visibility when setting the chart margin.
     */
    fun carouselFor(isFeedVariant: Boolean): LegacyCarouselView =
        if (isFeedVariant) carouselBottom else carouselTop

    /**
     * Assigned once at the end of the constructor; every private view getter reads it.
     */
    val binding: DiveHomeBinding
    /**
     * Read by `showOverflowMenu` and handed to its click listener.
     */
    var activityId: Long? = null
    var offlineId: Long? = null
    /**
     * Toggled by `toggleExpanded` and read by `bindNotes` for the view more/less label.
     */
    var expanded: Boolean = false
    var model: CardDiveDetails? = null
    /**
     * Set by `bindNotes`; decides the bottom notes' collapsed budget and the
     * `updateNoteVisibility` result.
     */
    var topNoteLines = 0
    var bottomNoteLines = 0
    var startTime: DateTime? = null
    var dlnCapable: Boolean? = null
    /**
     * Starts as the no-name text and is replaced only when a bound dive has a non-null name.
     */
    var title: String = context.getString(R.string.no_name_set)
    var tags: List<DiveTag>? = null
    var onAddNotes: Function<*>? = null
    var onEditNotes: Function1<*, *>? = null
    var mediaScrollAction: (() -> Unit)? = null
}
