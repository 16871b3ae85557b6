package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbDiverCard;

/**
 * View holder with a NestedScrollView root and one TsbDiverCard, both final.
 */
public final class DiverCardBinding implements ViewBinding {

    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final TsbDiverCard diverCard;

    public DiverCardBinding(@NonNull NestedScrollView rootView,
            @NonNull TsbDiverCard diverCard) {
        this.rootView = rootView;
        this.diverCard = diverCard;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
