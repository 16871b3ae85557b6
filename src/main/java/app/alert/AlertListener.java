/*
 * Holds a click listener in a value object whose equality ignores the listener, while toString
 * still shows which listener it holds.
 */
package app.alert;

import android.view.View;

public final class AlertListener {
    public final View.OnClickListener clickListener;

    public AlertListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // All instances are equal to each other, whatever their listener.
    @Override
    public final boolean equals(Object o) {
        return o instanceof AlertListener;
    }

    @Override
    public final int hashCode() {
        // A constant 1 keeps hashCode consistent with equals.
        return 1;
    }

    @Override
    public final String toString() {
        return "AlertListener(clickListener=" + clickListener + ")";
    }
}
