package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import io.apptik.widget.MultiSlider;

/**
 * Views of the dive log filter screen (layout dive_filter): the chip lists for source, sort order, dive type, range, water type and tags, the time and water temperature sliders with their labels, and the reset button. The activity finds the views and builds this holder.
 */
public final class DiveFilterBinding implements ViewBinding {

    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final RecyclerView sourceChipOptions;

    @NonNull
    public final RecyclerView sortOrderChipOptions;

    @NonNull
    public final TextView elapsedTimeInfo;

    @NonNull
    public final RecyclerView diveTypeChipOptions;

    @NonNull
    public final RecyclerView rangeOptions;

    @NonNull
    public final Button resetFiltersButton;

    @NonNull
    public final MultiSlider diveFilterTimeSlider;

    @NonNull
    public final TextView waterTempInfo;

    @NonNull
    public final MultiSlider diveFilterWaterTempSlider;

    @NonNull
    public final RecyclerView waterTypeChipOptions;

    @NonNull
    public final RecyclerView tagOptions;

    public DiveFilterBinding(@NonNull ScrollView rootView,
            @NonNull RecyclerView sourceChipOptions,
            @NonNull RecyclerView sortOrderChipOptions,
            @NonNull TextView elapsedTimeInfo,
            @NonNull RecyclerView diveTypeChipOptions,
            @NonNull RecyclerView rangeOptions,
            @NonNull Button resetFiltersButton,
            @NonNull MultiSlider diveFilterTimeSlider,
            @NonNull TextView waterTempInfo,
            @NonNull MultiSlider diveFilterWaterTempSlider,
            @NonNull RecyclerView waterTypeChipOptions,
            @NonNull RecyclerView tagOptions) {
        this.rootView = rootView;
        this.sourceChipOptions = sourceChipOptions;
        this.sortOrderChipOptions = sortOrderChipOptions;
        this.elapsedTimeInfo = elapsedTimeInfo;
        this.diveTypeChipOptions = diveTypeChipOptions;
        this.rangeOptions = rangeOptions;
        this.resetFiltersButton = resetFiltersButton;
        this.diveFilterTimeSlider = diveFilterTimeSlider;
        this.waterTempInfo = waterTempInfo;
        this.diveFilterWaterTempSlider = diveFilterWaterTempSlider;
        this.waterTypeChipOptions = waterTypeChipOptions;
        this.tagOptions = tagOptions;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
