/*
 * Holds a view for a placeholder row together with a layout kind; binding reads the kind but fills
 * nothing in, so the view keeps whatever content it already had.
 */
package pridavex;

import android.view.View;

import app.adapter.ViewHolderBase;

public final class PlaceholderViewHolder extends ViewHolderBase {
    public final int layoutKind;

    public PlaceholderViewHolder(View view, int layoutKind) {
        super(view);
        this.layoutKind = layoutKind;
    }

    // Neither layout kind binds any data.
    @Override
    public final void bind(int i) {
        int layoutKind = this.layoutKind;
    }

    private final void bindFooter(int i) {
    }

    private final void bindHeader(int i) {
    }
}
