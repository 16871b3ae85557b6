/*
 * Turns single-argument events from the overview screen into calls on the overview fragment, its
 * detail parent or its host. Kind 0 reports a header height to whichever of the parent fragment or
 * the activity implements SearchDetailCallbacks, preferring the parent. Kind 1 opens the review
 * sheet on the parent detail fragment, and other kinds take a Long.
 */
package explore.drawer.compose;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util6.DeviceUtilsKt;
import app.dive.util3.SsoUtil;
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchDetailFragment;
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchOverviewFragment;

/**
 * Single-argument callbacks of the overview screen, selected by kind.
 */
public final class OverviewCallbacks implements kotlin.jvm.functions.Function1 {
    public final ExploreSearchOverviewFragment overviewFragment;

    public OverviewCallbacks(ExploreSearchOverviewFragment fragment, int kind) {
        this.kind = kind;
        this.overviewFragment = fragment;
    }

    public final int kind;

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                // A null or non-Boolean argument throws here, before any lookup.
                boolean expanded = ((Boolean) arg).booleanValue();
                Fragment parent = overviewFragment.getParentFragment();
                SearchDetailCallbacks detailCallback = null;
                if (parent instanceof SearchDetailCallbacks) {
                    detailCallback = (SearchDetailCallbacks) parent;
                }
                // Falls back to the hosting activity only when the parent fragment does not
                // implement the interface; if neither does, the event is dropped.
                if (detailCallback == null) {
                    FragmentActivity activity = overviewFragment.getActivity();
                    if (activity instanceof SearchDetailCallbacks) {
                        detailCallback = (SearchDetailCallbacks) activity;
                    }
                }
                if (detailCallback != null) {
                    // Expanded sets the header height to 0, otherwise to selectedPosition.
                    int height = expanded ? 0 : overviewFragment.getSelectedPosition();
                    detailCallback.setHeaderHeight(height);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Integer index = (Integer) arg;
                // A null argument throws here on unboxing, before the parent lookup.
                index.intValue();
                ExploreSearchDetailFragment detailFragment = overviewFragment.getParentSearchDetailFragment();
                // Without a parent detail fragment no review sheet opens.
                if (detailFragment != null) {
                    detailFragment.showReviewSheet(index);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ((Long) arg).getClass();
                overviewFragment.getReviewsViewModel().getClass();
                DeviceUtilsKt.isFlagSet(SsoUtil.getServiceConfig());
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
