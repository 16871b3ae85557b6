package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LinearRecyclerBinding implements ViewBinding {

    // Layout variant; every variant uses the same root.
    public final int variant;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * variant is stored as given, with no range check. getRoot returns layout for any value.
     */
    public LinearRecyclerBinding(@NonNull LinearLayout layout, @NonNull RecyclerView recyclerView,
            int variant) {
        this.variant = variant;
        this.layout = layout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        switch (variant) {
            case 0:
                return layout;
            default:
                return layout;
        }
    }

}
