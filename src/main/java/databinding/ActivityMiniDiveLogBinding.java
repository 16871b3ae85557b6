package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow;

/**
 * View binding of layout/activity_mini_dive_log (the mini dive log screen).
 */
public final class ActivityMiniDiveLogBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Button addDisciplineButton;

    @NonNull
    public final Button addNotesButton;

    @NonNull
    public final Button editDisciplineButton;

    @NonNull
    public final Button editNotesButton;

    @NonNull
    public final ComposeView heartRateComposeView;

    @NonNull
    public final ComposeView lapStatsComposeView;

    @NonNull
    public final FrameLayout mapContainer;

    @NonNull
    public final ComposeView splitsComposeView;

    @NonNull
    public final TextView splitsFooter;

    @NonNull
    public final TitleSubtitleRow splitsHeader;

    @NonNull
    public final ComposeView statsComposeView;

    @NonNull
    public final ComposeView timelineComposeView;

    @NonNull
    public final TextView titleText;

    private ActivityMiniDiveLogBinding(@NonNull NestedScrollView rootView,
            @NonNull Button addDisciplineButton, @NonNull Button addNotesButton,
            @NonNull Button editDisciplineButton, @NonNull Button editNotesButton,
            @NonNull ComposeView heartRateComposeView, @NonNull ComposeView lapStatsComposeView,
            @NonNull FrameLayout mapContainer, @NonNull ComposeView splitsComposeView,
            @NonNull TextView splitsFooter, @NonNull TitleSubtitleRow splitsHeader,
            @NonNull ComposeView statsComposeView, @NonNull ComposeView timelineComposeView,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.addDisciplineButton = addDisciplineButton;
        this.addNotesButton = addNotesButton;
        this.editDisciplineButton = editDisciplineButton;
        this.editNotesButton = editNotesButton;
        this.heartRateComposeView = heartRateComposeView;
        this.lapStatsComposeView = lapStatsComposeView;
        this.mapContainer = mapContainer;
        this.splitsComposeView = splitsComposeView;
        this.splitsFooter = splitsFooter;
        this.splitsHeader = splitsHeader;
        this.statsComposeView = statsComposeView;
        this.timelineComposeView = timelineComposeView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMiniDiveLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMiniDiveLogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_mini_dive_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMiniDiveLogBinding bind(@NonNull View rootView) {
        // The id looked up last is the one reported as missing.
        int id;
        missingId: {
            id = R.id.add_discipline_button;
            Button addDisciplineButton = ViewBindings.findChildViewById(rootView, id);
            if (addDisciplineButton == null) {
                break missingId;
            }
            id = R.id.add_notes_button;
            Button addNotesButton = ViewBindings.findChildViewById(rootView, id);
            if (addNotesButton == null) {
                break missingId;
            }
            id = R.id.edit_discipline_button;
            Button editDisciplineButton = ViewBindings.findChildViewById(rootView, id);
            if (editDisciplineButton == null) {
                break missingId;
            }
            id = R.id.edit_notes_button;
            Button editNotesButton = ViewBindings.findChildViewById(rootView, id);
            if (editNotesButton == null) {
                break missingId;
            }
            id = R.id.heart_rate_compose_view;
            ComposeView heartRateComposeView = ViewBindings.findChildViewById(rootView, id);
            if (heartRateComposeView == null) {
                break missingId;
            }
            id = R.id.lap_stats_compose_view;
            ComposeView lapStatsComposeView = ViewBindings.findChildViewById(rootView, id);
            if (lapStatsComposeView == null) {
                break missingId;
            }
            id = R.id.mapContainer;
            FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
            if (mapContainer == null) {
                break missingId;
            }
            id = R.id.splits_compose_view;
            ComposeView splitsComposeView = ViewBindings.findChildViewById(rootView, id);
            if (splitsComposeView == null) {
                break missingId;
            }
            id = R.id.splits_footer;
            TextView splitsFooter = ViewBindings.findChildViewById(rootView, id);
            if (splitsFooter == null) {
                break missingId;
            }
            id = R.id.splits_header;
            TitleSubtitleRow splitsHeader = ViewBindings.findChildViewById(rootView, id);
            if (splitsHeader == null) {
                break missingId;
            }
            id = R.id.stats_compose_view;
            ComposeView statsComposeView = ViewBindings.findChildViewById(rootView, id);
            if (statsComposeView == null) {
                break missingId;
            }
            id = R.id.timeline_compose_view;
            ComposeView timelineComposeView = ViewBindings.findChildViewById(rootView, id);
            if (timelineComposeView == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            return new ActivityMiniDiveLogBinding((NestedScrollView) rootView, addDisciplineButton,
                    addNotesButton, editDisciplineButton, editNotesButton, heartRateComposeView,
                    lapStatsComposeView, mapContainer, splitsComposeView, splitsFooter,
                    splitsHeader, statsComposeView, timelineComposeView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
