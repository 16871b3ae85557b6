/*
 * Holds the named views of five layouts behind one set of loosely typed fields, with the variant
 * number fixed by whichever constructor is used. bind fills variant 0 by looking up twelve ids in
 * a loop. inflate inflates the dive chart layout and hands it to bindDiveChartView, which fills
 * variant 4 through a chain of lookups. The typed getters read variant 4's views back out of the
 * shared fields, and getRoot casts the root per variant. Variants 1 to 3 have constructors but no
 * lookup method in this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmin.android.apps.dive.R;

import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleImageRow;
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleRow;
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow;
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow;
import com.garmin.android.apps.dive.ui.tsb.TsbBottomNavBar;
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbDiverCard;
import com.github.mikephil.charting.charts.CombinedChart;

public final class ScreenVariantsBinding implements ViewBinding {
    // Selects which layout this binding wraps and so the root view's type.
    public final int variant;
    public final ViewGroup rootView;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Fields such as secondRow, thirdRow and firstButton hold rows in some variants and a chart,
     * lists, a switch or a toolbar in others, so their names fit only some layouts. The getters
     * below give the variant 4 meaning.
     */
    public final View secondRow;
    public final View thirdRow;
    public final View fourthRow;
    /**
     * Typed ViewGroup because it receives a ToggleButtonRow, an ImageTitleSubtitleImageRow, a
     * RecyclerView or a LinearLayout, depending on the variant.
     */
    public final ViewGroup containerView;
    public final View firstButton;
    public final View secondButton;
    public final View firstRow;
    public final View headerView;
    public final View inputField;
    public final View extraView;

    /**
     * Variant 1 has a ScrollView root. Nine of its arguments are EditTexts, so their order alone
     * decides which field each one lands in.
     */
    public ScreenVariantsBinding(ScrollView rootView, EditText headerView,
                                 EditText titleText, EditText subtitleText, EditText firstRow,
                                 EditText secondRow,
                                 EditText thirdRow, EditText fourthRow, ToggleButtonRow containerView,
                                 Button firstButton, Button secondButton, EditText inputField,
                                 EditText extraView) {
        this.variant = 1;
        this.rootView = rootView;
        this.headerView = headerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.containerView = containerView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.inputField = inputField;
        this.extraView = extraView;
    }

    /**
     * Variant 0: bind's casts follow this parameter order. Worked example: views[5],
     * device_screen_wallet_row, is the seventh argument and lands in firstButton, while views[10],
     * the banner container, lands in headerView as a CoordinatorLayout separate from the root.
     */
    public ScreenVariantsBinding(CoordinatorLayout rootView, TextView titleText,
                                 TextView subtitleText, TitleSubtitleRow secondRow,
                                 ImageTitleSubtitleImageRow fourthRow,
                                 ImageTitleSubtitleImageRow containerView,
                                 ImageTitleSubtitleImageRow firstButton, TitleSubtitleRow thirdRow,
                                 ImageView extraView, ImageTitleSubtitleImageRow secondButton,
                                 TextView firstRow, CoordinatorLayout headerView,
                                 ImageTitleSubtitleImageRow inputField) {
        this.variant = 0;
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.secondRow = secondRow;
        this.fourthRow = fourthRow;
        this.containerView = containerView;
        this.firstButton = firstButton;
        this.thirdRow = thirdRow;
        this.extraView = extraView;
        this.secondButton = secondButton;
        this.firstRow = firstRow;
        this.headerView = headerView;
        this.inputField = inputField;
    }

    /**
     * Variant 2 has a ConstraintLayout root whose fields receive a diver card, two RecyclerViews,
     * two LinearLayouts and a Toolbar. firstButton is the only parameter typed as a plain View.
     */
    public ScreenVariantsBinding(ConstraintLayout rootView, LinearLayout headerView,
                                 TextView titleText, TextView subtitleText, TsbDiverCard secondRow,
                                 RecyclerView thirdRow, ImageView extraView, Button fourthRow,
                                 RecyclerView containerView, View firstButton, TextView firstRow,
                                 LinearLayout secondButton, Toolbar inputField) {
        this.variant = 2;
        this.rootView = rootView;
        this.headerView = headerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.extraView = extraView;
        this.fourthRow = fourthRow;
        this.containerView = containerView;
        this.firstButton = firstButton;
        this.firstRow = firstRow;
        this.secondButton = secondButton;
        this.inputField = inputField;
    }

    /**
     * Variant 3 is made mostly of rows. The bottom nav bar is stored in headerView and the
     * ToggleButtonRow in secondButton, so callers must cast those fields to reach them.
     */
    public ScreenVariantsBinding(ConstraintLayout rootView, TextView titleText,
                                 ImageTitleSubtitleImageRow fourthRow, TsbBottomNavBar headerView,
                                 TitleSubtitleRow secondRow, ImageTitleSubtitleImageRow containerView,
                                 TitleSubtitleRow thirdRow, ImageTitleSubtitleRow firstRow,
                                 TitleSubtitleRow firstButton, TextView subtitleText,
                                 ToggleButtonRow secondButton, TitleSubtitleRow inputField,
                                 TitleSubtitleRow extraView) {
        this.variant = 3;
        this.rootView = rootView;
        this.titleText = titleText;
        this.fourthRow = fourthRow;
        this.headerView = headerView;
        this.secondRow = secondRow;
        this.containerView = containerView;
        this.thirdRow = thirdRow;
        this.firstRow = firstRow;
        this.firstButton = firstButton;
        this.subtitleText = subtitleText;
        this.secondButton = secondButton;
        this.inputField = inputField;
        this.extraView = extraView;
    }

    /**
     * Variant 4: the parameter order matches bindDiveChartView's lookup order. The fields map as
     * chips to headerView, chart to secondRow, smoothing title to titleText, legend to thirdRow,
     * legend layout to fourthRow, smoothing container to containerView, switch to firstButton,
     * start time to subtitleText, end time to firstRow, group to secondButton, space to inputField
     * and tooltip to extraView.
     */
    public ScreenVariantsBinding(ConstraintLayout rootView, RecyclerView headerView,
                                 CombinedChart secondRow, TextView titleText, RecyclerView thirdRow,
                                 FrameLayout fourthRow, LinearLayout containerView,
                                 SwitchCompat firstButton, TextView subtitleText, TextView firstRow,
                                 Group secondButton, Space inputField, RecyclerView extraView) {
        this.variant = 4;
        this.rootView = rootView;
        this.headerView = headerView;
        this.secondRow = secondRow;
        this.titleText = titleText;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.containerView = containerView;
        this.firstButton = firstButton;
        this.subtitleText = subtitleText;
        this.firstRow = firstRow;
        this.secondButton = secondButton;
        this.inputField = inputField;
        this.extraView = extraView;
    }

    /**
     * Inflates the dive chart layout (variant 4).
     */
    public static ScreenVariantsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added to parent only when attachToParent is true.
        // The add happens before binding, so a missing view throws after the root is already in
        // the parent. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.dive_chart_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bindDiveChartView(root);
    }

    /**
     * Binds the device screen layout (variant 0, R.layout.screen_variants).
     */
    public static ScreenVariantsBinding bind(View rootView) {
        // The index of each id must match the cast at the same position in the constructor call
        // below. For example, index 7, device_screen_image, is cast to ImageView.
        int[] ids = {
                R.id.device_screen_status, R.id.device_screen_description, R.id.device_screen_feature_row,
                R.id.device_screen_finish_setup_row, R.id.device_screen_settings_row,
                R.id.device_screen_wallet_row, R.id.device_screen_support_row, R.id.device_screen_image,
                R.id.device_screen_music_row, R.id.device_screen_name, R.id.device_screen_banner_container,
                R.id.device_screen_software_row
        };
        View[] views = new View[ids.length];
        // The loop stops at the first missing id in array order. For example, if only
        // device_screen_image is missing, the first seven lookups succeed and the message names
        // device_screen_image.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // The root must be a CoordinatorLayout, and each found view must match its cast, or a
        // ClassCastException is thrown after all twelve lookups have passed.
        return new ScreenVariantsBinding((CoordinatorLayout) rootView, (TextView) views[0],
                (TextView) views[1], (TitleSubtitleRow) views[2], (ImageTitleSubtitleImageRow) views[3],
                (ImageTitleSubtitleImageRow) views[4], (ImageTitleSubtitleImageRow) views[5],
                (TitleSubtitleRow) views[6], (ImageView) views[7], (ImageTitleSubtitleImageRow) views[8],
                (TextView) views[9], (CoordinatorLayout) views[10], (ImageTitleSubtitleImageRow) views[11]);
    }

    private static ScreenVariantsBinding bindDiveChartView(View rootView) {
        // id always holds the lookup in progress, so the exception at the end names the first view
        // that is missing. For example, if the chips and the chart are found but smoothing_title
        // is not, the message names smoothing_title.
        int id = R.id.chart_chips;
        RecyclerView chartChips = ViewBindings.findChildViewById(rootView, id);
        if (chartChips != null) {
            id = R.id.chart_view_chart;
            CombinedChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart != null) {
                id = R.id.smoothing_title;
                TextView smoothingTitle = ViewBindings.findChildViewById(rootView, id);
                if (smoothingTitle != null) {
                    id = R.id.chart_view_legend;
                    RecyclerView legend = ViewBindings.findChildViewById(rootView, id);
                    if (legend != null) {
                        id = R.id.chart_view_legend_layout;
                        FrameLayout legendLayout = ViewBindings.findChildViewById(rootView, id);
                        if (legendLayout != null) {
                            id = R.id.chart_smoothing_container;
                            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
                            if (container != null) {
                                id = R.id.smoothing_switch;
                                SwitchCompat smoothingSwitch = ViewBindings.findChildViewById(rootView, id);
                                if (smoothingSwitch != null) {
                                    id = R.id.chart_start_time;
                                    TextView startTime = ViewBindings.findChildViewById(rootView, id);
                                    if (startTime != null) {
                                        id = R.id.chart_end_time;
                                        TextView endTime = ViewBindings.findChildViewById(rootView, id);
                                        if (endTime != null) {
                                            id = R.id.chart_time_group;
                                            Group group = ViewBindings.findChildViewById(rootView, id);
                                            if (group != null) {
                                                id = R.id.chart_space;
                                                Space space = ViewBindings.findChildViewById(rootView, id);
                                                if (space != null) {
                                                    id = R.id.legacy_chart_view_tooltip;
                                                    RecyclerView tooltip = ViewBindings.findChildViewById(rootView, id);
                                                    if (tooltip != null) {
                                                        // The root is cast to ConstraintLayout only after
                                                        // all twelve views are found. The arguments follow
                                                        // the variant 4 constructor's order.
                                                        return new ScreenVariantsBinding((ConstraintLayout) rootView, chartChips,
                                                                chart, smoothingTitle, legend, legendLayout, container,
                                                                smoothingSwitch, startTime, endTime, group, space, tooltip);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed null check in the chain above, with id left at the failed
        // lookup.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // Named views of the dive chart layout (variant 4).

    public RecyclerView getChartChips() {
        // Each getter casts a shared field and is valid only on variant 4. On variant 0,
        // headerView holds a CoordinatorLayout, so getChartChips throws ClassCastException.
        return (RecyclerView) headerView;
    }

    public CombinedChart getChartViewChart() {
        return (CombinedChart) secondRow;
    }

    public RecyclerView getChartViewLegend() {
        return (RecyclerView) thirdRow;
    }

    public FrameLayout getChartViewLegendLayout() {
        return (FrameLayout) fourthRow;
    }

    public SwitchCompat getSmoothingSwitch() {
        return (SwitchCompat) firstButton;
    }

    /**
     * The start time is stored in subtitleText, which is already a TextView, so no cast is needed.
     * The smoothing title and smoothing container have no getters and are read through titleText
     * and containerView.
     */
    public TextView getStartTime() {
        return subtitleText;
    }

    public TextView getEndTime() {
        return (TextView) firstRow;
    }

    public Group getGroup() {
        return (Group) secondButton;
    }

    /**
     * This is android.widget.Space, a different class from the androidx.legacy Space used in
     * DiveHomeBinding.
     */
    public Space getSpace() {
        return (Space) inputField;
    }

    public RecyclerView getLegacyChartViewTooltip() {
        return (RecyclerView) extraView;
    }

    @Override
    public final View getRoot() {
        // Variant 4 and any other unlisted number take the default ConstraintLayout cast, as
        // variants 2 and 3 do.
        switch (variant) {
            case 0:
                return (CoordinatorLayout) rootView;
            case 1:
                return (ScrollView) rootView;
            case 2:
                return (ConstraintLayout) rootView;
            case 3:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

}
