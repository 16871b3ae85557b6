/*
 * List row view that inflates its own layout into itself, then looks up and keeps its container,
 * title, subtitle, icon and badge views. When the large font scale is active, it also sets the
 * icon and badge to a fixed square size scaled from a dimension resource. The lookups only work in
 * this order, after the layout has been inflated into this view.
 */
package ui.selection;

import app.accessibility.RtsLogger;
import com.garmin.android.apps.dive.R;
import rts.accessibility.RtsAccessibilityUtils;
import ui.settings.SettingsItemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garmin.welnonix.app.baseviews.views.StyledTextView;

public final class SelectionItemView extends SettingsItemView {
    public static final RtsLogger logger;
    public final ConstraintLayout container;
    public final StyledTextView titleView;
    public final StyledTextView subtitleView;
    public final ImageView iconView;
    public final AppCompatImageView badgeView;

    public SelectionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before the findViewById calls, because until the layout is attached as children
        // of this view those lookups find nothing and return null.
        View.inflate(context, R.layout.layout_selection_item, this);
        container = (ConstraintLayout) this.findViewById(R.id.selection_item_container);
        titleView = (StyledTextView) this.findViewById(R.id.title);
        subtitleView = (StyledTextView) this.findViewById(R.id.subTitle);
        iconView = (ImageView) this.findViewById(R.id.icon);
        badgeView = (AppCompatImageView) this.findViewById(R.id.top_right_image);
        //Enlarge the images when a large font scale is active
        if (RtsAccessibilityUtils.INSTANCE.isLargeFontScale(context)) {
            // Uses a margin dimension resource, read in whole pixels, as the base size for both
            // images.
            float textSize = (float) context.getResources().getDimensionPixelSize(R.dimen.onboarding_top_right_image_margin_end);
            // The same scaled value, with a factor of 1.5 and the fraction cut off by the int
            // cast, sets the height and width of both images. This keeps them square.
            iconView.getLayoutParams().height = (int) RtsAccessibilityUtils.INSTANCE.scaleFontSize(context, textSize, 1.5f);
            iconView.getLayoutParams().width = (int) RtsAccessibilityUtils.INSTANCE.scaleFontSize(context, textSize, 1.5f);
            badgeView.getLayoutParams().height = (int) RtsAccessibilityUtils.INSTANCE.scaleFontSize(context, textSize, 1.5f);
            badgeView.getLayoutParams().width = (int) RtsAccessibilityUtils.INSTANCE.scaleFontSize(context, textSize, 1.5f);
        }
    }

    static {
        // One logger tagged with the class name, created once when the class loads and shared by
        // every instance.
        logger = new RtsLogger("SelectionItemView");
    }
}
