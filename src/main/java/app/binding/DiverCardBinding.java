/*
 * Inflates or binds the diver_card layout: a NestedScrollView root holding a TsbDiverCard with id
 * diver_card. inflate builds the tree detached, adds it to parent when attachToParent is true,
 * then calls bind. bind looks the card up and throws a NullPointerException naming the id when it
 * is absent. The resulting holder exposes the scroll view and the card.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmin.android.apps.dive.R;

import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbDiverCard;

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

    /** Inflates layout/diver_card.xml, as the view-binding generator writes it. */
    @NonNull
    public static DiverCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.diver_card, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, since addView is called on it. The
            // root is added before bind checks for the card.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiverCardBinding bind(@NonNull View rootView) {
        int id = R.id.diver_card;
        TsbDiverCard diverCard = ViewBindings.findChildViewById(rootView, id);
        if (diverCard == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the root to be a NestedScrollView; any other root type throws
        // ClassCastException.
        return new DiverCardBinding((NestedScrollView) rootView, diverCard);
    }

}
