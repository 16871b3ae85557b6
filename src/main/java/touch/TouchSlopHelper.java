/*
 * Keeps a listener, the platform's scaled touch slop for the given context, and drag state:
 * whether dragging is active and its starting coordinates.
 */
package touch;

import android.content.Context;
import android.view.ViewConfiguration;

import app.imageviewer.ViewerEventHandler;

public final class TouchSlopHelper {
    public final ViewerEventHandler listener;
    public final int touchSlop;
    public boolean dragging;
    public float dragStartX;
    public float dragStartY;

    public TouchSlopHelper(Context context, ViewerEventHandler listener) {
        this.listener = listener;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
}
