/*
 * Holds every named view of a dive detail card, rooted at a DiveDetailCardView, as final fields
 * that the constructor fills once. The chip is held as a nested FrameTitleBinding rather than as a
 * view, so its title and frame are reached through that binding. Nothing is looked up here:
 * whoever builds the binding must find each view first and pass it in the constructor's order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.garmin.android.apps.dive.ui.common.carousel.LegacyCarouselView;
import com.garmin.android.apps.dive.ui.home.DiveDetailCardView;
import com.garmin.android.apps.dive.ui.home.IgnoreTouchesRecyclerView;
import com.garmin.android.apps.dive.ui.logs.chart.DiveChartView;
import com.garmin.ui.ExpandableTextView;

public final class DiveHomeBinding implements ViewBinding {
    /**
     * Typed as the card view class itself, so code holding the binding can call card methods on
     * rootView without a cast. getRoot returns the same object as a plain View.
     */
    public final DiveDetailCardView rootView;
    public final TextView detailAddNotes;
    public final TextView detailCardBottomNoteHeader;
    public final ExpandableTextView detailCardBottomNotes;
    public final LegacyCarouselView detailCardCarouselBottom;
    public final LegacyCarouselView detailCardCarouselTop;
    public final DiveChartView detailCardChart;
    /**
     * A nested binding rather than a view: the chip's label is detailCardChip.titleText. When the
     * nested binding comes from FrameTitleBinding.bind, its rootFrame and contentFrame are the
     * same FrameLayout.
     */
    public final FrameTitleBinding detailCardChip;
    public final ImageView detailCardDescIcon1;
    public final TextView detailCardDescSubtitle1;
    public final LinearLayout detailCardDiveNumberRow;
    public final TextView detailCardDlnNumber;
    public final ImageButton detailCardEditDlnButton;
    public final ImageButton detailCardEditTitleButton;
    /**
     * One of two ComposeView fields, the other being detailCardStats. They host Compose content
     * inside this otherwise view-based card.
     */
    public final ComposeView detailCardGearModelSection;
    public final ImageView detailCardImage;
    public final ImageView detailCardOfflineIcon;
    public final ImageButton detailCardOverflowButton;
    public final ImageView detailCardPrivacyIcon;
    /**
     * This Space comes from androidx.legacy.widget, not android.widget, so passing a Space from
     * the other package does not compile.
     */
    public final Space detailCardTitleSpace;
    public final ComposeView detailCardStats;
    public final TextView detailCardSubtitle;
    /**
     * Declared with the custom subclass rather than RecyclerView, so the constructor rejects a
     * plain RecyclerView for the tag list.
     */
    public final IgnoreTouchesRecyclerView detailCardTagRecycler;
    public final TextView detailCardTitle;
    public final ExpandableTextView detailCardTopNotes;
    public final TextView detailShowMore;

    /**
     * Same-typed parameters such as the two carousels or the three ImageButtons can be swapped
     * without a compile error, so callers must follow this order.
     */
    public DiveHomeBinding(DiveDetailCardView rootView, TextView detailAddNotes,
                           TextView detailCardBottomNoteHeader, ExpandableTextView detailCardBottomNotes,
                           LegacyCarouselView detailCardCarouselBottom, LegacyCarouselView detailCardCarouselTop,
                           DiveChartView detailCardChart, FrameTitleBinding detailCardChip,
                           ImageView detailCardDescIcon1, TextView detailCardDescSubtitle1, LinearLayout detailCardDiveNumberRow,
                           TextView detailCardDlnNumber, ImageButton detailCardEditDlnButton,
                           ImageButton detailCardEditTitleButton, ComposeView detailCardGearModelSection,
                           ImageView detailCardImage, ImageView detailCardOfflineIcon,
                           ImageButton detailCardOverflowButton, ImageView detailCardPrivacyIcon,
                           Space detailCardTitleSpace, ComposeView detailCardStats,
                           TextView detailCardSubtitle,
                           IgnoreTouchesRecyclerView detailCardTagRecycler,
                           TextView detailCardTitle, ExpandableTextView detailCardTopNotes,
                           TextView detailShowMore) {
        // Each field is assigned from the parameter of the same name, and none is checked for
        // null. A binding built with a null view keeps that null until the field is first used.
        this.rootView = rootView;
        this.detailAddNotes = detailAddNotes;
        this.detailCardBottomNoteHeader = detailCardBottomNoteHeader;
        this.detailCardBottomNotes = detailCardBottomNotes;
        this.detailCardCarouselBottom = detailCardCarouselBottom;
        this.detailCardCarouselTop = detailCardCarouselTop;
        this.detailCardChart = detailCardChart;
        this.detailCardChip = detailCardChip;
        this.detailCardDescIcon1 = detailCardDescIcon1;
        this.detailCardDescSubtitle1 = detailCardDescSubtitle1;
        this.detailCardDiveNumberRow = detailCardDiveNumberRow;
        this.detailCardDlnNumber = detailCardDlnNumber;
        this.detailCardEditDlnButton = detailCardEditDlnButton;
        this.detailCardEditTitleButton = detailCardEditTitleButton;
        this.detailCardGearModelSection = detailCardGearModelSection;
        this.detailCardImage = detailCardImage;
        this.detailCardOfflineIcon = detailCardOfflineIcon;
        this.detailCardOverflowButton = detailCardOverflowButton;
        this.detailCardPrivacyIcon = detailCardPrivacyIcon;
        this.detailCardTitleSpace = detailCardTitleSpace;
        this.detailCardStats = detailCardStats;
        this.detailCardSubtitle = detailCardSubtitle;
        this.detailCardTagRecycler = detailCardTagRecycler;
        this.detailCardTitle = detailCardTitle;
        this.detailCardTopNotes = detailCardTopNotes;
        this.detailShowMore = detailShowMore;
    }

    @Override
    public final View getRoot() {
        // Returns the card root that the constructor stored, unchanged.
        return rootView;
    }

}
