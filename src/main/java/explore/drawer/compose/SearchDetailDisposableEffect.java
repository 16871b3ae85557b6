/*
 * Runs one of two cleanup actions when its Compose effect is disposed, and kind chooses which.
 * Both actions read an int State and test whether it is 0. Kind 0 hands that result to a Function1
 * owner. Any other kind treats owner as an ExploreSearchReviewFragment and pushes a header height
 * to SearchDetailCallbacks.
 */
package explore.drawer.compose;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;
import androidx.fragment.app.FragmentActivity;

import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment;

// Disposable effects that report whether an int state is zero when disposed
public final class SearchDetailDisposableEffect implements DisposableEffectResult {

    /**
     * Kind 0 selects the Function1 path and any other value selects the fragment path; owner must
     * match the path or the cast fails.
     */
    public final int kind;
    public final Object owner;
    public final State state;

    public SearchDetailDisposableEffect(Object owner, State state, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void dispose() {
        switch (kind) {
    
        case 0 -> {
            // The result is boxed because Function1.invoke takes an Object. For example, a state
            // of 3 reports false and a state of 0 reports true.
            Boolean atStart = ((Number) state.getValue()).intValue() == 0;
            ((kotlin.jvm.functions.Function1) owner).invoke(atStart);
        }
        default -> {
            ExploreSearchReviewFragment fragment = (ExploreSearchReviewFragment) owner;
            // The parent detail fragment is tried first. If there is none, the hosting activity is
            // used only when it implements SearchDetailCallbacks; otherwise no height is set.
            SearchDetailCallbacks callbacks = fragment.getParentSearchDetailFragment();
            if (callbacks == null) {
                FragmentActivity activity = fragment.getActivity();
                if (activity instanceof SearchDetailCallbacks) {
                    callbacks = (SearchDetailCallbacks) activity;
                } else {
                    callbacks = null;
                }
            }
            if (callbacks != null) {
                // A state of 0 gives height 0, and any other state gives getSortIndex(). For
                // example, state 5 with a sort index of 120 sets the height to 120.
                int height = ((Number) state.getValue()).intValue() == 0
                        ? 0
                        : fragment.getSortIndex();
                callbacks.setHeaderHeight(height);
            }
        }
    };
    }
}
