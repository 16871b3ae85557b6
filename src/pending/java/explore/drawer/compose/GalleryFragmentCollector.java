/*
 * Handles flow values for an ExploreSearchGalleryFragment, and kind selects the handler. Kind 0
 * expects a Boolean and sets the refresh layout's spinner. Any other kind expects a nullable
 * String and scrolls the list to the top when the value is null. Each emit completes synchronously
 * and returns Unit, so it never suspends.
 */
package explore.drawer.compose;

import app.binding.ExploreSearchBinding;
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryFragment;

// Flow collectors for ExploreSearchGalleryFragment
public final class GalleryFragmentCollector implements kotlinx.coroutines.flow.FlowCollector {

    public final int kind;
    public final ExploreSearchGalleryFragment fragment;

    public GalleryFragmentCollector(ExploreSearchGalleryFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        return switch (kind) {
    
        case 0 -> {
            // Unboxing throws on null, so the flow feeding kind 0 must emit non-null Booleans.
            boolean refreshing = (Boolean) value;
            ((ExploreSearchBinding) fragment.getBinding(null)).refreshLayout.setRefreshing(refreshing);
            yield kotlin.Unit.INSTANCE;
        }
        default -> {
            String text = (String) value;
            // Scroll back to the top once the value is cleared
            if (text == null) {
                ((ExploreSearchBinding) fragment.getBinding(null)).recyclerView.scrollToPosition(0);
            }
            yield kotlin.Unit.INSTANCE;
        }
    };
    }
}
