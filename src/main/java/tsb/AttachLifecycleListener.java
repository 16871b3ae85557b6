/*
 * Defers lifecycle wiring for one of four TSB views until that view is attached to a window,
 * because ViewTreeLifecycleOwner.get searches the view and its ancestors, which are normally in
 * place only after attachment. On attach, the listener unregisters itself from the listened view,
 * looks up the target view's LifecycleOwner and adds a LifecycleCleanupObserver built from the
 * target and the same variant code. The variant picks both the cast type and the observer code: 0
 * is the bottom nav bar, 1 a message item, 2 a diver card, and any other value the radar
 * container. Detach events cause no work.
 */
package tsb;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import app.tsb.messaging.MessageItemView;

import com.garmin.android.apps.dive.ui.tsb.TsbBottomNavBar;
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbDiverCard;
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView;

public final class AttachLifecycleListener implements View.OnAttachStateChangeListener {
    public final int variant;
    public final ViewGroup listenedView;
    public final ViewGroup targetView;

    public AttachLifecycleListener(ViewGroup listenedView, ViewGroup targetView, int variant) {
        this.variant = variant;
        this.listenedView = listenedView;
        this.targetView = targetView;
    }

    private final void detachNavBar(View view) {}

    private final void detachMessageItem(View view) {}

    private final void detachDiverCard(View view) {}

    private final void detachRadar(View view) {}

    @Override
    public final void onViewAttachedToWindow(View view) {
        ViewGroup targetView = this.targetView;
        ViewGroup listenedView = this.listenedView;
        // Each branch casts both views to the same type, so the variant must match the classes
        // passed to the constructor or a ClassCastException follows. Any value other than 0, 1 or
        // 2 falls into the radar branch.
        switch (variant) {
            case 0:
                {
                    ((TsbBottomNavBar) listenedView).removeOnAttachStateChangeListener(this);
                    TsbBottomNavBar bar = (TsbBottomNavBar) targetView;
                    LifecycleOwner owner = ViewTreeLifecycleOwner.get(bar);
                    // If no owner is found up the tree, or it has no lifecycle, no observer is
                    // added. Because the listener was already removed, none will be added later
                    // either.
                    if (owner != null) {
                        Lifecycle lifecycle = owner.getLifecycle();
                        if (lifecycle != null) {
                            int stable = TsbBottomNavBar.$stable;
                            // The observer gets code 0, matching this branch, so it handles the
                            // target as a bottom nav bar.
                            lifecycle.addObserver(new LifecycleCleanupObserver(bar, 0));
                        }
                    }
                    return;
                }
            case 1:
                {
                    ((MessageItemView) listenedView).removeOnAttachStateChangeListener(this);
                    MessageItemView item = (MessageItemView) targetView;
                    LifecycleOwner owner = ViewTreeLifecycleOwner.get(item);
                    if (owner != null) {
                        Lifecycle lifecycle = owner.getLifecycle();
                        if (lifecycle != null) {
                            // Code 1 tells the observer the target is a MessageItemView.
                            lifecycle.addObserver(new LifecycleCleanupObserver(item, 1));
                        }
                    }
                    return;
                }
            case 2:
                {
                    ((TsbDiverCard) listenedView).removeOnAttachStateChangeListener(this);
                    TsbDiverCard card = (TsbDiverCard) targetView;
                    LifecycleOwner owner = ViewTreeLifecycleOwner.get(card);
                    if (owner != null) {
                        Lifecycle lifecycle = owner.getLifecycle();
                        if (lifecycle != null) {
                            int stable = TsbDiverCard.$stable;
                            lifecycle.addObserver(new LifecycleCleanupObserver(card, 2));
                        }
                    }
                    return;
                }
            default:
                {
                    ((TsbRadarContainerView) listenedView).removeOnAttachStateChangeListener(this);
                    TsbRadarContainerView radar = (TsbRadarContainerView) targetView;
                    LifecycleOwner owner = ViewTreeLifecycleOwner.get(radar);
                    if (owner != null) {
                        Lifecycle lifecycle = owner.getLifecycle();
                        if (lifecycle != null) {
                            int stable = TsbRadarContainerView.$stable;
                            // Code 3 is used for the radar container, even though it is reached
                            // through the default branch.
                            lifecycle.addObserver(new LifecycleCleanupObserver(radar, 3));
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        int variant = this.variant;
    }
}
