/*
 * Holds a NestedScrollView root and a ComposeView, both passed to the constructor, and getRoot
 * returns the scroll view. There is no inflate or bind, so callers supply both views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ScrollComposeBinding implements ViewBinding {

    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final ComposeView composeView;

    public ScrollComposeBinding(@NonNull NestedScrollView rootView,
            @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
