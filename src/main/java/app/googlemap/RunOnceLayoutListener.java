/*
 * Runs an action on a global layout pass of the adapter's map view and then unregisters itself, so
 * the action normally runs once.
 */
package app.googlemap;

import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function0;

public final class RunOnceLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Function0 action;
    public final GoogleMapAdapter adapter;

    public RunOnceLayoutListener(Function0 action, GoogleMapAdapter adapter) {
        this.action = action;
        this.adapter = adapter;
    }

    @Override
    public final void onGlobalLayout() {
        // A RuntimeException from the action is swallowed before the removal runs, so the listener
        // stays registered and runs the action again on the next layout pass.
        try {
            action.invoke();
            adapter.getMapView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } catch (RuntimeException e) {
        }
    }
}
