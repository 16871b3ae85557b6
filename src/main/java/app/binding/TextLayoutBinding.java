/*
 * Binds one root and one content view for several layouts; the variant records which layout was
 * bound and so the root type getRoot casts to. Three factories build variants 0, 2 and 4: a text
 * row, a payload attachment error view, and the list inside a MultiInLineTextEntry. Other variants
 * come only from the public constructor. Each factory looks up one required view and throws with
 * its resource name when that view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineTextEntry;
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class TextLayoutBinding implements ViewBinding {
    // Selects which layout this binding wraps and so the root view's type.
    public final int variant;
    public final ViewGroup rootView;
    /**
     * Typed View because it holds a TextView in variants 0 and 2 and a RecyclerView in variant 4.
     */
    public final View labelView;

    public TextLayoutBinding(ViewGroup rootView, View labelView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.labelView = labelView;
    }

    /**
     * Returns the root without the per-variant cast that getRoot applies.
     */
    public final ViewGroup getRootView() {
        return rootView;
    }

    /** The view that the variant binds: a TextView for the text layouts, the thumbnail for variant 7. */
    public final ImageView getContentView() {
        return (ImageView) labelView;
    }

    @Override
    public final View getRoot() {
        // Each case checks the root's type for its variant. Numbers above 7, and negative ones,
        // fall to the CoordinatorLayout cast.
        switch (variant) {
            case 0:
                return (LinearLayout) rootView;
            case 1:
                return (FrameLayout) rootView;
            case 2:
                return (FrameLayout) rootView;
            case 3:
                return (ShimmerLayout) rootView;
            case 4:
                return (MultiInLineTextEntry) rootView;
            case 5:
                return (LinearLayout) rootView;
            case 6:
                return (TsbRadarContainerView) rootView;
            case 7:
                return (ConstraintLayout) rootView;
            default:
                return (CoordinatorLayout) rootView;
        }
    }

    public static TextLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching, and never added to parent here, so the caller must add the
        // returned root itself.
        View root = inflater.inflate(R.layout.item_text_row, parent, false);
        TextView labelView = ViewBindings.findChildViewById(root, R.id.text);
        if (labelView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    root.getResources().getResourceName(R.id.text)));
        }

        // The LinearLayout cast runs after the lookup, so a missing text view is reported before a
        // wrong root type would be.
        return new TextLayoutBinding((LinearLayout) root, labelView, 0);
    }

    public static TextLayoutBinding inflateAttached(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_payload_attachment_error, parent, false);
        // The root is added before the lookup, so if the error text is missing the exception is
        // thrown with the root already in the parent.
        if (attachToParent) {
            parent.addView(root);
        }

        TextView tipText = ViewBindings.findChildViewById(root, R.id.payload_attachment_error_text);
        if (tipText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    root.getResources().getResourceName(R.id.payload_attachment_error_text)));
        }

        return new TextLayoutBinding((FrameLayout) root, tipText, 2);
    }

    /**
     * The list layout of a MultiInLineTextEntry: a merge layout whose RecyclerView joins the entry
     * itself, so the entry is the root (variant 4).
     */
    public static TextLayoutBinding inflateEntryList(LayoutInflater inflater, MultiInLineTextEntry parent) {
        // With a non-null root, inflate attaches the inflated views to parent. That is why the
        // lookup searches parent and the returned view is not kept.
        inflater.inflate(R.layout.view_multi_in_line_text_entry, parent);
        RecyclerView list = ViewBindings.findChildViewById(parent, R.id.multi_line_edit_add_recycler_view);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    parent.getResources().getResourceName(R.id.multi_line_edit_add_recycler_view)));
        }
        // parent becomes the stored root, so getRoot's variant 4 cast to MultiInLineTextEntry
        // holds by construction.
        return new TextLayoutBinding(parent, list, 4);
    }
}
