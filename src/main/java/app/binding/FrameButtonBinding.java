/*
 * Binds a FrameLayout root and the single Button inside it. The binding is built either from views
 * already found or, through bind, by looking the Button up under a given root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmin.android.apps.dive.R;

public final class FrameButtonBinding implements ViewBinding {
    public final FrameLayout rootFrame;
    public final Button actionButton;

    public FrameButtonBinding(FrameLayout rootView, Button cta) {
        this.rootFrame = rootView;
        this.actionButton = cta;
    }

    @Override
    public final View getRoot() {
        return rootFrame;
    }

    /**
     * The root must be a FrameLayout holding a Button with the id frame_button_action.
     */
    public static FrameButtonBinding bind(View rootView) {
        // findChildViewById searches only below rootView. When it finds nothing, the exception
        // names the full resource name of frame_button_action rather than leaving a null field.
        Button button = ViewBindings.findChildViewById(rootView, R.id.frame_button_action);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.frame_button_action)));
        }
        // The root is cast only after the button is found, so a root that is not a FrameLayout
        // fails here with ClassCastException.
        return new FrameButtonBinding((FrameLayout) rootView, button);
    }

}
