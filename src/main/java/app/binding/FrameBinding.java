/*
 * Inflates or binds the frame layout, whose root is a FrameLayout with one required child of id
 * inner. bind throws a NullPointerException naming inner when that child is absent. Otherwise
 * rootView and contentFrame are set to the same FrameLayout object, so both fields reach the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmin.android.apps.dive.R;

public final class FrameBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final View innerView;

    @NonNull
    public final FrameLayout contentFrame;

    public FrameBinding(@NonNull FrameLayout rootView, @NonNull View innerView,
            @NonNull FrameLayout contentFrame) {
        this.rootView = rootView;
        this.innerView = innerView;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent gives the root no container layout parameters and leaves it
        // unattached.
        return bind(inflater.inflate(R.layout.frame, null, false));
    }

    @NonNull
    public static FrameBinding bind(@NonNull View rootView) {
        View inner = ViewBindings.findChildViewById(rootView, R.id.inner);
        if (inner == null) {
            int missingId = R.id.inner;
            String missingId1 = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
        }

        // There is no separate lookup for the content frame: the root itself is cast and reused.
        FrameLayout contentFrame = (FrameLayout) rootView;

        return new FrameBinding(contentFrame, inner, contentFrame);
    }

}
