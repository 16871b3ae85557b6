/*
 * Settings item view that only forwards context and attributes to SettingsItemView.
 */
package app.devicesettings;

import android.content.Context;
import android.util.AttributeSet;

import ui.settings.SettingsItemView;

public final class ClickableView extends SettingsItemView {
    public ClickableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
