/*
 * Zero-argument callback for TsbStatsContainerFragment whose effect is fixed by kind at
 * construction: 0 opens the no-signal help dialog, and any other value rebuilds the view pager.
 * Both branches return Unit.
 */
package app.dive.tsbstats;

import kotlin.Unit;

import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbNoSignalHelpFragment;
import com.garmin.android.apps.dive.ui.tsb.stats.TsbStatsContainerFragment;

public final class StatsContainerAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final TsbStatsContainerFragment fragment;

    public StatsContainerAction(TsbStatsContainerFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                TsbNoSignalHelpFragment helpFragment = new TsbNoSignalHelpFragment();
                // The dialog is attached to the fragment's child fragment manager, using the new
                // fragment's own tag.
                helpFragment.show(this.fragment.getChildFragmentManager(), helpFragment.getTag());
                return Unit.INSTANCE;
            default:
                this.fragment.setupViewPager();
                return Unit.INSTANCE;
        }
    }
}
