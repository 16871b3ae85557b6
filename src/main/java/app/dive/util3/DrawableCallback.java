/*
 * Receives something to display, either as any Drawable or specifically as a solid-color
 * ColorDrawable.
 */
package app.dive.util3;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public interface DrawableCallback {

    public void showDrawable(Drawable drawable);
    public void showColor(ColorDrawable colorDrawable);
}
