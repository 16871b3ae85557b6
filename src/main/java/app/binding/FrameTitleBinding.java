/*
 * Binds a FrameLayout and the title TextView inside it. bind looks the title up by id and throws
 * an exception carrying the id's resource name when the title is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmin.android.apps.dive.R;

public final class FrameTitleBinding implements ViewBinding {
    public final FrameLayout rootFrame;
    public final FrameLayout contentFrame;
    public final TextView titleText;

    public FrameTitleBinding(FrameLayout rootView, FrameLayout container, TextView title) {
        this.rootFrame = rootView;
        this.contentFrame = container;
        this.titleText = title;
    }

    @Override
    public final View getRoot() {
        return rootFrame;
    }

    public static FrameTitleBinding bind(View rootView) {
        // The cast runs before the lookup, so a root that is not a FrameLayout fails with
        // ClassCastException even when the title view exists.
        FrameLayout container = (FrameLayout) rootView;

        TextView title = ViewBindings.findChildViewById(rootView, R.id.testSectionTitle);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.testSectionTitle)));
        }

        // The same FrameLayout is passed as both rootFrame and contentFrame, so for a binding made
        // by bind the two fields refer to one object.
        return new FrameTitleBinding(container, container, title);
    }

}
