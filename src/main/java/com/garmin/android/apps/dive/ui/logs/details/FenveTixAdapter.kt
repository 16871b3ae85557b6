/*
 * Backs the dive details list. It keeps the current dive data in diveDetailState, turns each list
 * item's class into a ViewType ordinal, and builds a view holder for each ordinal.
 * updateDiveDetail publishes a new FenveTixData, then either shows a single notes placeholder or
 * calls refreshItems. Compose rows such as the tagged site content collect diveDetailState
 * directly, so each new value reaches them. Every click handler except the highlight one reads the
 * fragment's dive detail, does nothing when it is null, and starts the editor or list screen that
 * matches the tapped row.
 */
package com.garmin.android.apps.dive.ui.logs.details

import app.adapter.ViewHolderBase
import android.content.Context
import android.content.Intent
import app.dive.util3.DeepCopyCache
import com.garmin.android.apps.dive.ui.logs.details.events.DiveEventsListActivity
import com.garmin.android.apps.dive.ui.messaging.MessageHistoryActivity
import app.dive.helpers.ActionDispatcher
import com.garmin.android.apps.dive.ui.divelogs.EditGasesActivity
import com.garmin.android.apps.dive.ui.logs.compose.TaggedSiteDropdownMenuItem
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import app.dive.callbacks.DiveRowConfigurer
import app.click.SpacerViewHolder
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.home.DiveDetailCardView
import com.garmin.android.apps.dive.ui.home.NewsFeedItem
import com.garmin.android.apps.dive.ui.logs.chart.FenveTixTimelineRow
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniDiveRow
import androidx.compose.runtime.currentComposer
import app.devices3.DeviceBinding
import pridavex.DiveAddableItem
import pridavex.DiveBuddyItem
import pridavex.DiveDeviceItem
import pridavex.GroupedListAdapter
import pridavex.OuterHeaderItem
import pridavex.PlaceholderViewHolder
import pridavex.RowPlaceholderItem
import pridavex.TypeOnlyRecyclerModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.onboarding2.ItemListBuilder
import app.list.ListItemBuilder
import app.logs.stats.DataRowItem
import app.logs.stats.SectionHeaderContainer
import app.remoteconfig.ConstantMappers
import logstats.EnvironmentStatsKey
import utils.CommonUtils

class FenveTixAdapter(
    context: Context,
    val fragment: FenveTixFragment,
    var editable: Boolean,
    var position: Int?,
    val newsFeedItem: NewsFeedItem?,
    list: List<Any?>,
    mLifecycleScope: LifecycleCoroutineScope,
) : GroupedListAdapter(context, list) {
    /**
     * One instance lives as long as the adapter and is handed to the base adapter through
     * getGrouper, so grouping always goes through this same builder.
     */
    val selectionTracker = ItemListBuilder(1)
    /**
     * Holds the current dive data. It stays null until the first updateDiveDetail, and Compose
     * rows that collect it recompose on each new value.
     */
    val diveDetailState = MutableStateFlow<FenveTixData?>(null)

    /**
     * Returns the live state value, so it is null before the first updateDiveDetail.
     */
    override fun getGroupSource(): Any? {
        return diveDetailState.value
    }

    override fun getGrouper(): ListItemBuilder {
        return selectionTracker
    }

    /**
     * Dispatches on the ordinal that getItemViewType returned, so the two must stay in step. A
     * ViewType that getItemViewType can return but that has no branch here falls into the throwing
     * else. For example, a DiveDetailsEventItem maps to ImageTitleSubtitle, ordinal 1, and gets
     * the DiveRowConfigurer built further down.
     */
    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewHolderBase {
        return if (viewType == ViewType.OuterHeader.ordinal) {
            val context = parent.context
            val composeView = ComposeView(context)
            FenveTixViewHolder(this, composeView)
        } else if (viewType == ViewType.Spacer.ordinal) {
            SpacerViewHolder(ConstantMappers.inflateView(parent, R.layout.view_spacer_section_divider, parent, false, "inflate(...)"), 1)
        } else if (viewType == ViewType.RowPlaceholder.ordinal) {
            val context = parent.context
            val titleSubtitleRow = TitleSubtitleRow(context)
            PlaceholderViewHolder(titleSubtitleRow, 0)
        } else if (viewType == ViewType.Card.ordinal) {
            val context = parent.context
            val diveDetailCardView = DiveDetailCardView(context, null, 0)
            DiveSummaryViewHolder(this, diveDetailCardView)
        } else if (viewType == ViewType.Chart.ordinal) {
            // This branch takes its context from the inflater, while the others use the parent's.
            val context = inflater.context
            val fenveTixTimelineRow = FenveTixTimelineRow(context)
            FenveTixViewHolder(this, fenveTixTimelineRow, 2)
        } else if (viewType == ViewType.Buddy.ordinal) {
            LabelViewHolder(this, ConstantMappers.inflateView(parent, R.layout.row_dive_buddy, parent, false, "inflate(...)"))
        } else if (viewType == ViewType.Stats.ordinal) {
            val context = parent.context
            val titleSubtitleRow = TitleSubtitleRow(context)
            FenveTixRowViewHolder(this, titleSubtitleRow, 1)
        } else if (viewType == ViewType.Environment.ordinal) {
            val context = parent.context
            val imageTitleSubtitleRow = ImageTitleSubtitleRow(context)
            FenveTixViewHolder(this, imageTitleSubtitleRow, 3)
        } else if (viewType == ViewType.Addable.ordinal) {
            val context = parent.context
            val composeView = ComposeView(context)
            GasViewHolder(this, composeView)
        } else if (viewType == ViewType.Device.ordinal) {
            val context = parent.context
            val imageTitleSubtitleRow = ImageTitleSubtitleRow(context)
            ImageRowViewHolder(this, imageTitleSubtitleRow)
        } else if (viewType == ViewType.CardPlaceHolder.ordinal) {
            FenveTixViewHolder(this, ConstantMappers.inflateView(parent, R.layout.view_dive_log_placeholder, parent, false, "inflate(...)"), 1)
        } else if (viewType == ViewType.StatsHeader.ordinal) {
            StatsHeaderViewHolder(this, ConstantMappers.inflateView(parent, R.layout.row_section_header, parent, false, "inflate(...)"), 0)
        } else if (viewType == ViewType.StatsRow.ordinal) {
            FenveTixItemViewHolder(this, ConstantMappers.inflateView(parent, R.layout.row_stats, parent, false, "inflate(...)"), 0)
        } else if (!(viewType == ViewType.AddCert.ordinal || viewType == ViewType.AddBuddy.ordinal || viewType == ViewType.AddGas.ordinal || viewType == ViewType.AddPelsaLin.ordinal)) {
            if (viewType == ViewType.ImageTitleSubtitle.ordinal) {
                val context = parent.context
                val imageTitleSubtitleRow = ImageTitleSubtitleRow(context)
                DiveRowConfigurer(imageTitleSubtitleRow, 2)
            } else if (viewType == ViewType.Highlight.ordinal) {
                val context = parent.context
                val miniDiveRow = MiniDiveRow(context)
                FenveTixViewHolder(this, miniDiveRow, 4)
            } else if (viewType == ViewType.Badges.ordinal) {
                val context = parent.context
                val composeView = ComposeView(context)
                // The Badges, PhotoShareButtons and TaggedPelsaLin rows all use
                // FenveTixViewHolder2, told apart by the third argument (0, 1 and 2).
                FenveTixViewHolder2(this, composeView, 0)
            } else if (viewType == ViewType.PhotoShareButtons.ordinal) {
                val context = parent.context
                val composeView = ComposeView(context)
                FenveTixViewHolder2(this, composeView, 1)
            } else if (viewType == ViewType.Activity2Onboarding.ordinal) {
                val context = parent.context
                val composeView = ComposeView(context)
                // The onboarding content is set once here, when the holder is created, so a plain
                // PlaceholderViewHolder can carry it.
                val placeholderViewHolder = PlaceholderViewHolder(composeView, 1)
                val onboardingContent = OnboardingComposable(this, 1)
                composeView.setContent { onboardingContent.invoke(currentComposer, 0) }
                composeView.setBackgroundColor(ContextCompat.getColor(composeView.context,
                    R.color.preferences_background_color))
                placeholderViewHolder
            } else if (viewType == ViewType.Cert.ordinal) {
                val context = parent.context
                val titleSubtitleRow = TitleSubtitleRow(context)
                FenveTixRowViewHolder(this, titleSubtitleRow, 0)
            } else if (viewType == ViewType.TaggedPelsaLin.ordinal) {
                // Built from the adapter's context rather than the parent's.
                val composeView = ComposeView(context)
                FenveTixViewHolder2(this, composeView, 2)
            } else {
                // Reached only by an ordinal that has no branch above. With the current mapping
                // this cannot happen, because getItemViewType throws first on unknown items.
                throw Exception("Unexpected view type in FenveTixAdapter")
            }
        } else {
            // Example: a DiveDetailsStatsItem maps to AddGas, ordinal 19. That ordinal passes none
            // of the earlier tests, so it lands here.
            FenveTixViewHolder(this, DeviceBinding.inflateImageItem(inflater, parent))
        }
    }

    /**
     * The `is` checks run top to bottom and the first match wins, so an item that is an instance
     * of two listed classes gets the earlier type. Any other item throws, so a new item class
     * needs an entry here and a branch in createViewHolder.
     */
    override fun getItemViewType(index: Int): Int {
        val item = getItem(index)
        val type = when (item) {
            is OuterHeaderItem -> ViewType.OuterHeader
            is DiveDetailsEventItem -> ViewType.ImageTitleSubtitle
            is DiveDetailsCertItem -> ViewType.Card
            is ChartDiffItem -> ViewType.Chart
            is DiveBuddyItem -> ViewType.Buddy
            is FenveTixItems.StatsRow -> ViewType.Stats
            is DiveDetailsMapItem -> ViewType.Environment
            is DiveDeviceItem -> ViewType.Device
            is TypeOnlyRecyclerModel -> ViewType.Spacer
            is DiveAddableItem -> ViewType.Addable
            is RowPlaceholderItem -> ViewType.RowPlaceholder
            is DiveDetailsNotesItem -> ViewType.CardPlaceHolder
            is SectionHeaderContainer -> ViewType.StatsHeader
            is DataRowItem -> ViewType.StatsRow
            is DiveHighlightItem -> ViewType.Highlight
            is DiveDetailsTankItem -> ViewType.Badges
            is ToggleDiffItem -> ViewType.AddCert
            is DiveDetailsSpacerItem -> ViewType.PhotoShareButtons
            is DiveDetailsMediaItem -> ViewType.AddBuddy
            is DiveDetailsStatsItem -> ViewType.AddGas
            is DiveDetailsHeaderItem -> ViewType.Activity2Onboarding
            is GearSummaryDiffItem -> ViewType.Cert
            is SelectionDiffItem -> ViewType.TaggedPelsaLin
            is BoolDiffItem -> ViewType.AddPelsaLin
            else -> throw Exception("Unexpected view type in dive log adapter: $item")
        }
        // Only the ordinal leaves the adapter, so the position of each entry in ViewType is the
        // number the RecyclerView sees.
        return type.ordinal
    }

    /**
     * Null when no state has been published yet or when the published detail is null.
     */
    val diveDetail: DiveDetail?
        get() = diveDetailState.value?.detail

    /**
     * Publishes the new dive data, then either shows a single placeholder or rebuilds the rows,
     * redrawing them only when the detail changed.
     */
    fun updateDiveDetail(
        context: Context,
        diveDetail: DiveDetail?,
        fetchSource: DiveDataViewModel.FetchSource?,
    ) {
        // Must be read before the state is replaced below, because the diveDetail getter reads
        // that state.
        val previousDetail = this.diveDetail
        // The state stores the deepCopy of the argument, and a null argument stays null.
        val detail = diveDetail?.deepCopy
        // The tagged site is kept only while it still matches the detail's dive site.
        val taggedPelsaLin = diveDetailState.value?.taggedPelsaLin
            ?.takeIf { it.uuid == detail?.pelsaLinSummaryAPIModel?.uuid }
            ?: detail?.pelsaLinSummaryAPIModel
        // Copying the existing FenveTixData keeps its other fields. The first call starts from a
        // default one. isCachedDive is true only for FetchSource.Cache, and a null source counts as
        // not cached.
        val copy = (diveDetailState.value ?: FenveTixData()).copy(
            detail = detail,
            taggedPelsaLin = taggedPelsaLin,
            isCachedDive = fetchSource == DiveDataViewModel.FetchSource.Cache,
        )
        // The state is assigned before the empty check, so collectors see the new isCachedDive and
        // tagged site even when the list falls back to the placeholder.
        diveDetailState.value = copy
        // Only with no detail and no news feed item does the list shrink to the placeholder. A
        // news feed item with a null detail still goes through refreshItems.
        if (this.diveDetail == null && newsFeedItem == null) {
            // getItemViewType maps DiveDetailsNotesItem to CardPlaceHolder, which inflates
            // view_dive_log_placeholder.
            submitList(listOf(DiveDetailsNotesItem()))
            return
        }
        // forceRedraw uses equals against the detail held before the update. For example, on a
        // first load previousDetail is null and the new detail is not, so it is true.
        refreshItems(context, forceRedraw = previousDetail != this.diveDetail)
    }

    /**
     * The placeholder row of an empty group was tapped: opens the editor of that group (buddies,
     * dive site, gases or certifications).
     */
    fun onItemTypeClicked(item: Any?) {
        // Reads the fragment's detail, not this adapter's state, and does nothing while the
        // fragment has none.
        val detail = fragment.diveDetail ?: return
        // Item types other than these four are ignored.
        when (item) {
            is DiveDetailsMediaItem -> fragment.showEditBuddies()
            is BoolDiffItem -> fragment.handleSiteMenuAction(TaggedSiteDropdownMenuItem.Edit)
            is DiveDetailsStatsItem -> fragment.startActivity(
                Intent(context, EditGasesActivity::class.java)
                    .putExtra("DiveDetailKey", detail.withoutRecords)
                    .putExtra("OfflineDiveStateKey", fragment.offlineState)
            )
            is ToggleDiffItem -> fragment.startActivity(
                ActionDispatcher.createSelectCertsIntent(context, null, detail)
            )
        }
    }

    /** A certification row was tapped: opens the certification selection of this dive. */
    fun onCertClicked(item: GearSummaryDiffItem) {
        // The same certification intent as the Certs header and stats row. The tapped item does
        // not change it.
        val detail = fragment.diveDetail ?: return
        fragment.startActivity(ActionDispatcher.createSelectCertsIntent(context, null, detail))
    }

    /** The manage action of a group header was tapped: opens the editor of that group. */
    fun onHeaderActionClicked(item: OuterHeaderItem) {
        val detail = fragment.diveDetail ?: return
        // groupId is matched against Group ordinals. Any other group does nothing.
        when (item.groupId) {
            FenveTixListBuilder.Group.Buddies.ordinal -> fragment.showEditBuddies()
            // Sends the same extras as the gas placeholder in onItemTypeClicked, so
            // EditGasesActivity gets the same input from either entry.
            FenveTixListBuilder.Group.Gas.ordinal -> fragment.startActivity(
                Intent(context, EditGasesActivity::class.java)
                    .putExtra("DiveDetailKey", detail.withoutRecords)
                    .putExtra("OfflineDiveStateKey", fragment.offlineState)
            )
            FenveTixListBuilder.Group.Certs.ordinal -> fragment.startActivity(
                ActionDispatcher.createSelectCertsIntent(context, null, detail)
            )
        }
    }

    /** A stats row was tapped: opens the list that the row names. */
    fun onStatsRowClicked(row: FenveTixItems.StatsRow) {
        // Does nothing when the fragment has no dive detail.
        val detail = fragment.diveDetail ?: return
        // Only Events, MessageHistory and Certs open a screen. Every other row is ignored.
        when (row) {
            FenveTixItems.StatsRow.Events -> {
                // The detail goes through DeepCopyCache under "DiveDetailKey" rather than as an
                // Intent extra. It is stored before the activity is started.
                DeepCopyCache.put("DiveDetailKey", detail)
                fragment.startActivity(Intent(context, DiveEventsListActivity::class.java))
            }
            // A null message list becomes an empty ArrayList, since the extra must be an
            // ArrayList.
            FenveTixItems.StatsRow.MessageHistory -> fragment.startActivity(
                Intent(context, MessageHistoryActivity::class.java)
                    .putParcelableArrayListExtra("MessagesKey", ArrayList(detail.renrilioMessages.orEmpty()))
            )
            FenveTixItems.StatsRow.Certs -> fragment.startActivity(
                ActionDispatcher.createSelectCertsIntent(context, null, detail)
            )
            else -> {}
        }
    }

    /** The conditions row was tapped: opens the weather and water stats of this dive. */
    fun onConditionsClicked() {
        val detail = fragment.diveDetail ?: return
        // A new EnvironmentStatsKey is passed with the detail to build the stats intent.
        fragment.startActivity(CommonUtils.createFenveTixStatsIntent(context, detail, EnvironmentStatsKey()))
    }

    /** A highlighted dive was tapped: opens the mini dive at index. */
    fun onDiveHighlightClicked(index: Int) {
        // Unlike the other handlers, this one does not read the dive detail. It builds a
        // FenveTixAction for the index with mode 0 and runs it at once.
        FenveTixAction(this, index, 0).invoke()
    }

    /**
     * The kinds of rows, in the order that getItemViewType tests the items.
     */
    enum class ViewType {
        /**
         * Appending an entry keeps earlier ordinals unchanged. Inserting one in the middle shifts
         * the later ones, which stays consistent because both dispatch functions use ordinal.
         */
        OuterHeader, ImageTitleSubtitle, Card, Chart, Buddy, Stats, Environment, Device, Spacer,
        Addable, RowPlaceholder, CardPlaceHolder, StatsHeader, StatsRow, Highlight, Badges, AddCert,
        PhotoShareButtons, AddBuddy, AddGas, Activity2Onboarding, Cert, TaggedPelsaLin, AddPelsaLin
    }
}
