package app.dive.tsbstats;

import Se.B_2;

import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel;
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView;
import com.garmin.android.apps.dive.ui.tsb.stats.TsbStatsContainerFragment;

/**
 * Shows the diver card for each selected-diver pair it receives.
 */
public final class SelectedDiverCollector implements Kg.j_2 {
    public final TsbStatsContainerFragment fragment;

    public SelectedDiverCollector(TsbStatsContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Xe.c_2 continuation) {
        Se.k pair = (Se.k)value;
        DiverModel diver = (DiverModel)pair.f;
        TsbRadarContainerView.Viewpoint viewpoint = (TsbRadarContainerView.Viewpoint)pair.g;
        B_2 unit = B_2.a;
        // A null diver, meaning none matched the selected id, leaves the current card unchanged.
        if (diver != null) {
            this.fragment.showDiverCard(diver, viewpoint, false);
        }

        return unit;
    }
}
