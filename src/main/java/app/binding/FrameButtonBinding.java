package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a FrameLayout root holding one Button. The constructor only stores them and looks
 * nothing up.
 */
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

}
