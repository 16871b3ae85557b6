/*
 * Settings list header view: the constructor inflates the list_header layout into itself and keeps
 * its container and title text views for callers to fill.
 */
package information;

import app.accessibility.RtsLogger;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garmin.welnonix.app.baseviews.views.StyledTextView;

import ui.settings.SettingsItemView;

public final class HeaderView extends SettingsItemView {
    public final static RtsLogger LOG = new RtsLogger("HeaderView");
    public final ConstraintLayout container;
    public final StyledTextView titleText;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come first, because the findViewById lookups below read views that it
        // adds.
        inflate(context, R.layout.list_header, this);
        container = (ConstraintLayout)findViewById(R.id.container);
        titleText = (StyledTextView)findViewById(R.id.header_title);
    }
}
