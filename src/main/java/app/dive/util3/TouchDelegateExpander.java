/*
 * Enlarges a target view's touch area by separate dp amounts per side, once the observed view
 * reports a layout change, by installing a TouchDelegate on another view. It reacts to the first
 * layout change only and then unregisters, so later layout changes leave the enlarged rectangle as
 * it was.
 */
package app.dive.util3;

import android.content.Context;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import app.lifecycle3.UnitConversions;

import org.joda.time.format.DateTimeFormatter;

public final class TouchDelegateExpander implements View.OnLayoutChangeListener {
    public final View target;
    public final int topDp;
    public final Context context;
    public final int leftDp;
    public final int bottomDp;
    public final int rightDp;
    public final View delegateView;

    public TouchDelegateExpander(View target, int topDp, Context context, int leftDp, int bottomDp, int rightDp, View delegateView) {
        this.target = target;
        this.topDp = topDp;
        this.context = context;
        this.leftDp = leftDp;
        this.bottomDp = bottomDp;
        this.rightDp = rightDp;
        this.delegateView = delegateView;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing the listener first makes the expansion happen once; later moves or resizes are
        // not picked up.
        view.removeOnLayoutChangeListener(this);
        Rect rect = new Rect();
        View targetView = this.target;
        // getHitRect gives the target's bounds in its parent's coordinates, and TouchDelegate
        // reads its bounds in the coordinates of the view it is set on, so the two coordinate
        // spaces need to match.
        targetView.getHitRect(rect);
        int hitTop = rect.top;
        int topExtension = this.topDp;
        Context context = this.context;
        // Top and left are reduced and bottom and right increased by the pixel amounts dpToPx
        // returns, so positive dp values widen every side outward.
        rect.top = hitTop - UnitConversions.dpToPx(topExtension, context);
        rect.left -= UnitConversions.dpToPx(this.leftDp, context);
        rect.bottom += UnitConversions.dpToPx(this.bottomDp, context);
        rect.right += UnitConversions.dpToPx(this.rightDp, context);
        TouchDelegate touchDelegate = new TouchDelegate(rect, targetView);
        // Replaces any touch delegate that view already had, since a view holds only one.
        this.delegateView.setTouchDelegate(touchDelegate);
    }
}
