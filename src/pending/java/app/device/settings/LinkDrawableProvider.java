/*
 * Chooses a trailing icon for a settings row described by a map. It digs the destination page out
 * of the nested linkOptions map, asks SettingsHelper to resolve it, and returns a fixed drawable
 * only when the resolved entry is flagged external; otherwise it returns null.
 */
package app.device.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.settings.ui.SingleLabelIconResolver;
import java.util.Map;
import pairing.SettingsHelper;

public final class LinkDrawableProvider extends SingleLabelIconResolver {
    /**
     * The same context handed to the superclass, kept here for resolving links and loading the
     * drawable.
     */
    public final Context context2;
	public final SettingsHelper linkResolver;

    public LinkDrawableProvider(Context context,
								SettingsHelper linkResolver) {
		super(context);
        this.context2 = context;
        this.linkResolver = linkResolver;
    }

	// Shows the icon only for links whose destination page leaves the app.
	@Override
	public final Drawable getIconDrawable(Map vm) {
		Object linkOptionsValue = vm.get("linkOptions");
		Drawable drawable = null;
		Map linkOptions = null;
		try {
			// A missing key or a value of any other type becomes null, which ends in no icon
			// rather than an exception.
			linkOptions = (Map) (!(linkOptionsValue instanceof Map) ? null : linkOptionsValue);
		} catch (ClassCastException e) {
		}
		Object destPageValue;
		if (linkOptions != null) {
			destPageValue = linkOptions.get("destPage");
		} else {
			destPageValue = null;
		}

		String destPage = null;
		try
		{
			destPage = (String) (!(destPageValue instanceof String) ? null : destPageValue);
		} catch (ClassCastException e) {
		}

		if (destPage != null) {
			Context context = this.context2;
			// The resolver runs on every call, so its cost is paid each time a row asks for its
			// icon.
			if (this.linkResolver.createSettingsEntry(context, destPage).isExternalToDiveApp) {
				drawable = ContextCompat.getDrawable(context, 2131231297);
			}
		}
		return drawable;
	}
}
