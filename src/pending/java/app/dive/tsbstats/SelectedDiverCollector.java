/*
 * Flow collector that takes a Pair of a possibly null DiverModel and a radar Viewpoint, in the
 * shape SelectedDiverFunction builds, and shows that diver's card in TsbStatsContainerFragment.
 */
package app.dive.tsbstats;

import kotlin.Unit;

import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel;
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView;
import com.garmin.android.apps.dive.ui.tsb.stats.TsbStatsContainerFragment;

public final class SelectedDiverCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final TsbStatsContainerFragment fragment;

    public SelectedDiverCollector(TsbStatsContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        kotlin.Pair pair = (kotlin.Pair)value;
        DiverModel diver = (DiverModel)pair.getFirst();
        TsbRadarContainerView.Viewpoint viewpoint = (TsbRadarContainerView.Viewpoint)pair.getSecond();
        Unit unit = Unit.INSTANCE;
        // A null diver is skipped and nothing is called on the fragment; emit never suspends and
        // always returns Unit.
        if (diver != null) {
            this.fragment.showDiverCard(diver, viewpoint, false);
        }

        return unit;
    }
}
