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

/**
 * Binding for a layout whose root is a DiveDetailCardView. There is one fixed layout, so no
 * variant is kept.
 */
public final class DiveHomeBinding implements ViewBinding {
    public final DiveDetailCardView rootView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ExpandableTextView descriptionText;
    public final LegacyCarouselView leftCarousel;
    public final LegacyCarouselView rightCarousel;
    public final DiveChartView chartView;
    /**
     * A nested binding rather than a View. Its own getRoot returns the wrapped frame.
     */
    public final FrameTitleBinding summaryBlock;
    public final ImageView iconView;
    public final TextView labelText;
    public final LinearLayout infoRow;
    public final TextView valueText;
    public final ImageButton backButton;
    public final ImageButton menuButton;
    public final ComposeView firstCompose;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageButton shareButton;
    public final ImageView thirdIcon;
    /**
     * This is the androidx.legacy Space, not android.widget.Space.
     */
    public final Space spacer;
    public final ComposeView secondCompose;
    public final TextView extraText;
    public final IgnoreTouchesRecyclerView touchRecycler;
    public final TextView footerText;
    public final ExpandableTextView expandableText;
    public final TextView lastText;

    /**
     * Parameter names do not match the fields they fill; assignment is purely by position. For
     * example, diveTemperatureUnit, an ImageButton, becomes shareButton, and diveDepthValue, a
     * ComposeView, becomes firstCompose. Same-typed parameters such as the two carousels or the
     * three ImageButtons can be swapped without a compile error, so callers must follow this
     * order, not the names.
     */
    public DiveHomeBinding(DiveDetailCardView rootView, TextView tabLocationName,
                           TextView tabLocationCountry, ExpandableTextView tabDescription,
                           LegacyCarouselView profileCarouselView, LegacyCarouselView infoCarouselView,
                           DiveChartView diveGraphView, FrameTitleBinding diveGraphCard,
                           ImageView diveTimeIcon, TextView diveTimeUnit, LinearLayout diveTimeValue,
                           TextView diveTimePanel, ImageButton diveDepthIcon,
                           ImageButton diveDepthUnit, ComposeView diveDepthValue,
                           ImageView diveDepthPanel, ImageView diveTemperatureIcon,
                           ImageButton diveTemperatureUnit, ImageView diveTemperatureValue,
                           Space diveTemperaturePanel, ComposeView diveSurfaceInterTitle,
                           TextView diveSurfaceInterValue,
                           IgnoreTouchesRecyclerView diveSurfaceInterContent,
                           TextView diveSurfaceInterTitle2, ExpandableTextView userFeedbackDisplay,
                           TextView userFeedbackContent) {
        this.rootView = rootView;
        this.titleText = tabLocationName;
        this.subtitleText = tabLocationCountry;
        this.descriptionText = tabDescription;
        this.leftCarousel = profileCarouselView;
        this.rightCarousel = infoCarouselView;
        this.chartView = diveGraphView;
        this.summaryBlock = diveGraphCard;
        this.iconView = diveTimeIcon;
        this.labelText = diveTimeUnit;
        this.infoRow = diveTimeValue;
        this.valueText = diveTimePanel;
        this.backButton = diveDepthIcon;
        this.menuButton = diveDepthUnit;
        this.firstCompose = diveDepthValue;
        this.firstIcon = diveDepthPanel;
        this.secondIcon = diveTemperatureIcon;
        this.shareButton = diveTemperatureUnit;
        this.thirdIcon = diveTemperatureValue;
        this.spacer = diveTemperaturePanel;
        this.secondCompose = diveSurfaceInterTitle;
        this.extraText = diveSurfaceInterValue;
        this.touchRecycler = diveSurfaceInterContent;
        this.footerText = diveSurfaceInterTitle2;
        this.expandableText = userFeedbackDisplay;
        this.lastText = userFeedbackContent;
    }

    @Override
    public final View getRoot() {
        // Always returns the DiveDetailCardView passed in.
        return rootView;
    }

}
