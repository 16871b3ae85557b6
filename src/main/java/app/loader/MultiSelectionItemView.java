/*
 * Builds a settings row view by inflating its layout into itself and keeping references to five
 * child views. All the work happens in the constructor: after inflation, each child is found by id
 * and cast to its widget type. Callers can then set the title, subtitle, icon and check mark
 * through the public final fields without looking the views up again.
 */
package app.loader;

import app.accessibility.RtsLogger;

import com.garmin.android.apps.dive.R;
import ui.settings.SettingsItemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garmin.welnonix.app.baseviews.views.StyledTextView;

public final class MultiSelectionItemView extends SettingsItemView {
    public static final RtsLogger log = new RtsLogger("MultiSelectionItemView");
    public final ConstraintLayout container;
    public final AppCompatImageView checkView;
    public final ImageView iconView;
    public final StyledTextView titleView;
    public final StyledTextView subtitleView;

    public MultiSelectionItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflation has to come first. Before it, every findViewById below returns null and all
        // five fields would stay null.
        View.inflate(context, R.layout.multi_selection_item_view, this);
        View findViewById = findViewById(R.id.option_container);
        this.container = (ConstraintLayout)findViewById;
        View findViewById2 = findViewById(R.id.option_title);
        this.titleView = (StyledTextView)findViewById2;
        View findViewById3 = findViewById(R.id.option_subtitle);
        this.subtitleView = (StyledTextView)findViewById3;
        View findViewById4 = findViewById(R.id.option_icon);
        this.iconView = (ImageView)findViewById4;
        View findViewById5 = findViewById(R.id.option_check);
        this.checkView = (AppCompatImageView)findViewById5;
    }
}
