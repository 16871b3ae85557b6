/*
 * Makes the select and discard buttons of an ExploreSearchBinding equally wide by widening the
 * narrower one once layout has given both a real width. Kind 0 waits for its view, then checks
 * selectButton; if selectButton has no width yet, it registers a kind-1 listener on selectButton's
 * observer and stops. Kind 1 waits for its own view and then syncs. Each listener removes itself
 * on the first pass where its view is wider than 0, so the sync runs at most once per listener.
 */
package explore.drawer.compose;

import android.view.ViewTreeObserver;
import android.widget.Button;

import app.binding.ExploreSearchBinding;
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryFragment;

// ViewTreeObserver listeners that give both buttons the larger width
public final class ButtonWidthSyncListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Kind 0 is the first stage, which may hand off to a second listener; any other value only
     * syncs.
     */
    public final int kind;
    public final ViewTreeObserver observer;
    public final Button view;
    public final ExploreSearchGalleryFragment fragment;

    public ButtonWidthSyncListener(ViewTreeObserver observer, Button view,
                                   ExploreSearchGalleryFragment fragment, int kind) {
        this.kind = kind;
        this.observer = observer;
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        switch (kind) {
    
        case 0 -> {
            // A dead observer can no longer remove listeners, so the view's current observer is
            // used instead, and the listener detaches without syncing.
            boolean isAlive = observer.isAlive();
            if (isAlive) {
                if (view.getWidth() > 0) {
                    // The listener is removed before the widths change, because setWidth requests
                    // another layout that would otherwise call this listener again.
                    observer.removeOnGlobalLayoutListener(this);
                    Button selectButton = ((ExploreSearchBinding) fragment.getBinding(null)).selectButton;
                    if (selectButton.getWidth() > 0) {
                        int discardWidth = ((ExploreSearchBinding) fragment.getBinding(null)).discardButton.getWidth();
                        int selectWidth = ((ExploreSearchBinding) fragment.getBinding(null)).selectButton.getWidth();
                        // A tie keeps the select width. For example, select 180 and discard 140
                        // sets discard to 180, while select 120 and discard 160 sets select to
                        // 160.
                        if (selectWidth >= discardWidth) {
                            ((ExploreSearchBinding) fragment.getBinding(null)).discardButton.setWidth(selectWidth);
                        } else {
                            ((ExploreSearchBinding) fragment.getBinding(null)).selectButton.setWidth(discardWidth);
                        }
                    } else {
                        // The select button is not measured yet, so a second listener on that
                        // button's own observer retries the comparison once it has a width.
                        ViewTreeObserver newObserver = selectButton.getViewTreeObserver();
                        newObserver.addOnGlobalLayoutListener(
                                new ButtonWidthSyncListener(newObserver, selectButton, fragment, 1));
                    }
                }
            } else {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
        default -> {
            boolean isAlive = observer.isAlive();
            if (isAlive) {
                // A width of 0 means the view is not laid out yet; the listener stays attached and
                // tries again on the next layout pass.
                if (view.getWidth() > 0) {
                    observer.removeOnGlobalLayoutListener(this);
                    int discardWidth = ((ExploreSearchBinding) fragment.getBinding(null)).discardButton.getWidth();
                    int selectWidth = ((ExploreSearchBinding) fragment.getBinding(null)).selectButton.getWidth();
                    if (selectWidth >= discardWidth) {
                        ((ExploreSearchBinding) fragment.getBinding(null)).discardButton.setWidth(selectWidth);
                    } else {
                        ((ExploreSearchBinding) fragment.getBinding(null)).selectButton.setWidth(discardWidth);
                    }
                }
            } else {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };
    }
}
