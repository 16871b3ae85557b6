/*
 * Builds a ring of optionCount clickable icons inside this ConstraintLayout. Each icon sits in its
 * own wrap-content LinearLayout, which is centered on the parent and rotated by an equal angle
 * step. A bottom margin on the icon moves it away from the center, so the rotation carries it
 * around the circle, and the icon is counter-rotated to stay upright. The new views are stored
 * with setWatchFaceIconImageViews, where getWatchFaceIconImageViews can reach them by index.
 */
package app.watchface;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.ui.ClickHandler;

import com.garmin.android.apps.dive.R;

/**
 * Places the watch face icon options evenly around a circle.
 */
public final class CircularIconLayout extends WatchFacePickerView {
    @Override
    public int getRequiredControlStartPosition() {
        return 0;
    }

    @Override
    public final void selectOption(int optionCount) {
        this.setNoOfOptions(optionCount);
        // This is integer division. Eight options give 45 degrees each, but seven give 51, so the
        // last gap is 54. Zero options throws ArithmeticException before any view is built.
        int angleStep = 360 / optionCount;
        this.setWatchFaceIconImageViews(new ImageView[optionCount]);

        for(int index = 0; index < optionCount; ++index) {
            LinearLayout container = new LinearLayout(this.getContext());
            container.setLayoutParams(new ConstraintLayout.LayoutParams(-2, -2));
            container.setRotation((float)(angleStep * index));
            this.getWatchFaceIconImageViews()[index] = new ImageView(this.getContext());
            ImageView iconView = this.getWatchFaceIconImageViews()[index];
            if (iconView != null) {
                iconView.setImageResource(R.drawable.il_extra_circle);
            }

            iconView = this.getWatchFaceIconImageViews()[index];
            if (iconView != null) {
                iconView.setBackgroundResource(R.drawable.ripple_oval_watchfaces_selector);
            }

            // Converts 5 dp of padding to pixels; at density 2.0 this is 10 px.
            int spacing = (int)(5 * this.getResources().getDisplayMetrics().density);
            iconView = this.getWatchFaceIconImageViews()[index];
            if (iconView != null) {
                iconView.setPadding(spacing, spacing, spacing, spacing);
            }

            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            // The bottom margin sets how far the icon sits from the ring's center. It is 140 dp
            // for exactly ten options and 120 dp otherwise, which at density 3.0 is 420 or 360 px.
            if (optionCount == 10) {
                spacing = 140;
            } else {
                spacing = 120;
            }

            params.setMargins(0, 0, 0, (int)(spacing * this.getResources().getDisplayMetrics().density));
            iconView = this.getWatchFaceIconImageViews()[index];
            if (iconView != null) {
                iconView.setLayoutParams(params);
            }

            iconView = this.getWatchFaceIconImageViews()[index];
            if (iconView != null) {
                // The handler gets this layout, the icon's position in the array, and the fixed
                // value 3.
                iconView.setOnClickListener(new ClickHandler(this, index, 3));
            }

            iconView = this.getWatchFaceIconImageViews()[index];
            if (iconView != null) {
                // The counter-rotation cancels the container's rotation, so the icon image is
                // drawn upright at every angle.
                iconView.setRotation(-((float)(angleStep * index)));
            }

            container.addView(this.getWatchFaceIconImageViews()[index]);
            this.addView(container);
            // The id must be set before clone, because ConstraintSet.clone rejects children that
            // have no id. Cloning the live layout on each pass keeps the constraints of the
            // containers added earlier in the loop.
            container.setId(View.generateViewId());
            ConstraintSet set = new ConstraintSet();
            set.clone(this);
            // In ConstraintSet, sides 3, 4, 6 and 7 are TOP, BOTTOM, START and END, and 0 is
            // PARENT_ID. Pinning all four sides to the parent centers every container on the same
            // point.
            set.connect(container.getId(), 3, 0, 3);
            set.connect(container.getId(), 4, 0, 4);
            set.connect(container.getId(), 6, 0, 6);
            set.connect(container.getId(), 7, 0, 7);
            set.applyTo(this);
        }

    }

    public CircularIconLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
