/*
 * Suspend lambda of three arguments that takes a DiverModelContainer and a radar Viewpoint. It
 * returns a Pair of the diver matching the fragment's selected ANT id together with that
 * viewpoint. invoke builds a fresh instance for each call, stores both arguments in its fields and
 * runs invokeSuspend at once, so calls do not share state.
 */
package app.dive.tsbstats;

import kotlin.Unit;

import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel;
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModelContainer;
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView;
import com.garmin.android.apps.dive.ui.tsb.stats.TsbStatsContainerFragment;

import java.util.Iterator;
import java.util.List;

public final class SelectedDiverFunction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public DiverModelContainer container;
    public TsbRadarContainerView.Viewpoint viewpoint;
    public final TsbStatsContainerFragment fragment;

    public SelectedDiverFunction(TsbStatsContainerFragment fragment, kotlin.coroutines.Continuation continuation) {
        super(3, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object container, Object viewpoint, Object continuation) {
        SelectedDiverFunction function = new SelectedDiverFunction(this.fragment, (kotlin.coroutines.Continuation)continuation);
        function.container = (DiverModelContainer)container;
        function.viewpoint = (TsbRadarContainerView.Viewpoint)viewpoint;
        return function.invokeSuspend(Unit.INSTANCE);
    }

    // Pairs the diver whose ANT id is selected in the fragment with the viewpoint.
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when result holds a failure; with the Unit passed by invoke it continues.
        kotlin.ResultKt.throwOnFailure(result);
        DiverModelContainer container = this.container;
        TsbRadarContainerView.Viewpoint viewpoint = this.viewpoint;
        DiverModel selected = null;
        // A null container or a null model list yields a null diver in the pair.
        if (container != null) {
            List<DiverModel> models = container.getModels();
            DiverModel match = selected;
            if (models != null) {
                search: {
                    Iterator<DiverModel> iterator = models.iterator();

                    // Linear search that returns the first model whose ANT id equals
                    // fragment.selectedAntId, which is read on each step; later duplicates are
                    // ignored. Example: ids 101, 205 and 309 with 205 selected give the second
                    // model. A null selection never matches, and when nothing matches, match is
                    // left null.
                    while(true) {
                        if (!iterator.hasNext()) {
                            match = selected;
                            break search;
                        }

                        match = iterator.next();
                        long antId = match.getAntId();
                        Long selectedAntId = (Long)this.fragment.selectedAntId.getValue();
                        if (selectedAntId != null && antId == selectedAntId) {
                            break;
                        }
                    }
                }
            }

            selected = match;
        }

        return new kotlin.Pair(selected, viewpoint);
    }
}
