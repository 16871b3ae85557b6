package com.garmin.android.apps.dive.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import app.device2.OfflineDiveDetailRecord
import app.passcode4.DevicePasscodeManager
import dive.records.CachedDiveRecord
import app.reminder.SmallCardLayout
import com.garmin.android.apps.dive.network.gcs.dto.activity.FeedDive
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleRow
import com.garmin.android.apps.dive.ui.home.cards.LargeCard
import app.clicks.GenericViewHolder
import paging.PagingStop
import pridavex.PlaceholderViewHolder
import app.dive.callbacks.DiveRowConfigurer

/** List Adapter for News Feed [HomeFragment]. */
class NewsFeedAdapter(context: Context, val homeFragment: HomeFragment) :
    DelegatingListAdapter(context, NewsFeedDiffCallback()) {
    val items = arrayListOf<Any>()

    val cardsByKey = mutableMapOf<Any, Any>()

    override fun createViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int,
    ): ViewHolderBase {
        // viewType is always a ViewType ordinal from getItemViewType, so reordering the enum keeps
        // both sides in step. Any value without a branch here throws instead of falling back to a
        // default holder.
        return when (viewType) {
            ViewType.FenveTix.ordinal -> GenericViewHolder(
                this,
                DiveDetailCardView(parent.context),
                26
            )
            ViewType.LargeCard.ordinal -> GenericViewHolder(this, LargeCard(parent.context), 25)
            ViewType.SmallCard.ordinal -> GenericViewHolder(this, SmallCardLayout(parent.context), 27)
            ViewType.DiveReadiness.ordinal -> GenericViewHolder(this, ComposeView(parent.context))
            // Banner and DiveReadiness both host a ComposeView, but only the Banner one uses
            // BannerViewHolder.
            ViewType.Banner.ordinal -> BannerViewHolder(this, ComposeView(parent.context))
            ViewType.Placeholder.ordinal -> PlaceholderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(com.garmin.android.apps.dive.R.layout.list_item_placeholder, parent, false),
                2
            )
            ViewType.ImageTitleSubtitle.ordinal -> DiveRowConfigurer(
                ImageTitleSubtitleRow(parent.context),
                1
            )
            else -> throw Exception("Unexpected view type in News Feed")
        }
    }

    /**
     * The returned ordinal is what createViewHolder matches on, so both methods must use the same
     * ViewType enum. Several item classes share one type: FeedDive, OfflineDiveDetailRecord and
     * CachedDiveRecord all render as FenveTix. Any class not listed throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is FeedDive -> ViewType.FenveTix
            is OfflineDiveDetailRecord -> ViewType.FenveTix
            is CachedDiveRecord -> ViewType.FenveTix
            is PagingStop -> ViewType.Placeholder
            is HomeSheetDialogB -> ViewType.LargeCard
            is HomeSheetDialogC -> ViewType.LargeCard
            is CardStatusItem -> ViewType.SmallCard
            is HomeSheetDialogA -> ViewType.SmallCard
            is HomeStub -> ViewType.SmallCard
            is HomeSheetDialogD -> ViewType.ImageTitleSubtitle
            is DiffItemWrapper -> ViewType.DiveReadiness
            is HomeDeviceItem -> ViewType.Banner
            else -> throw Exception("Invalid view type in adapter")
        }.ordinal
    }

    /**
     * The ordinal of each entry is the view type int, so getItemViewType and createViewHolder
     * must use the same entries.
     */
    enum class ViewType {
        FenveTix, Placeholder, LargeCard, SmallCard, ImageTitleSubtitle, DiveReadiness, Banner
    }

    /**
     * Requests the passcode reset of the banner's device (DevicePasscodeManager runs it and marks
     * the device disconnected if it fails) and shows [notice].
     */
    fun resetDevice(bannerData: BannerData, notice: String) {
        DevicePasscodeManager.refreshPasscodeStatus(bannerData.device)
        Toast.makeText(homeFragment.requireContext(), notice, Toast.LENGTH_SHORT).show()
    }

    /** The device passcode banner: the button it offers and the icon it shows. */
    class PasscodeDeviceBanner {
        enum class BannerAction { Manage, Reset }

        enum class BannerIcon { Warning, Lock }
    }
}
