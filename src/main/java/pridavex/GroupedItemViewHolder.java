/*
 * Binds one row of a grouped list, choosing the work by a kind fixed at construction. Kind 0 fills
 * an expandable row from a header expandable item: title, icons, expanded and enabled state,
 * tinting and rotation, and then an expand listener. Every other kind only copies an outer header
 * item's title into the header view. Either branch does nothing when the item at the position, or
 * for kind 0 the view, has another type.
 */
package pridavex;

import app.clicks.CaseDispatchLambda;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garmin.android.apps.dive.ui.common.ExpandableRowView;
import com.garmin.android.apps.dive.ui.common.OuterHeaderView;
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem;

import kotlin.jvm.functions.Function0;

import java.util.Set;

public abstract class GroupedItemViewHolder extends GroupedViewHolder {
    public final int kind;

    public GroupedItemViewHolder(View view, int kind) {
        super(view);
        this.kind = kind;
    }

    @Override
    public final void bind(int position) {
        switch (this.kind) {
            case 0:
                IDiffItem item = getItem(position);
                HeaderExpandableItem headerExpandableItem = item instanceof HeaderExpandableItem ? (HeaderExpandableItem) item : null;
                if (headerExpandableItem != null) {
                    View itemView = getItemView();
                    ExpandableRowView expandableRowView = itemView instanceof ExpandableRowView ? (ExpandableRowView) itemView : null;
                    if (expandableRowView != null) {
                        Context context = expandableRowView.getContext();
                        Number iconId = headerExpandableItem.getIconId();
                        // The icon id is optional; a null id yields a null drawable instead of a
                        // resource lookup.
                        Drawable drawable = iconId != null ? ContextCompat.getDrawable(context, iconId.intValue()) : null;
                        // A row shows as expanded exactly when its group id is in the selected key
                        // set, so the set returned by getSelectedKeys drives the expansion state
                        // on every rebind.
                        boolean expanded = getSelectedKeys().contains(headerExpandableItem.getGroupId());
                        Number overrideDrawableId = headerExpandableItem.getOverrideExpandableRowDrawable();
                        expandableRowView.configure(headerExpandableItem.getTitle(), headerExpandableItem.getVectorIcon(), drawable, expanded, headerExpandableItem.isEnabled(), headerExpandableItem.getShouldTintHeaderIcon(), overrideDrawableId != null ? ContextCompat.getDrawable(context, overrideDrawableId.intValue()) : null, headerExpandableItem.getAllowIconToRotate());
                        // A new listener, built from this holder and the current item, is set on
                        // every bind.
                        expandableRowView.setMExpandedListener((kotlin.jvm.functions.Function1) new CaseDispatchLambda(7, this, headerExpandableItem));
                        return;
                    }
                    return;
                }
                return;
            default:
                IDiffItem outerItem = getItem(position);
                OuterHeaderItem outerHeaderItem = outerItem instanceof OuterHeaderItem ? (OuterHeaderItem) outerItem : null;
                if (outerHeaderItem != null) {
                    getHeaderView().setTitle(outerHeaderItem.getTitle());
                    return;
                }
                return;
        }
    }

    /*
     * The expandable-row members (kind 0) and the outer-header member (other kinds) share this
     * base; a holder overrides the ones its kind reads. The rows are the holder's own view.
     */
    public Function0 getOnHeaderClick() {
        return null;
    }

    public View getItemView() {
        return itemView;
    }

    public OuterHeaderView getHeaderView() {
        // Casts the holder's view, so for kinds that reach the outer-header branch the view must
        // be an OuterHeaderView or the cast throws.
        return (OuterHeaderView) itemView;
    }

    public Set getSelectedKeys() {
        return null;
    }

    public Function0 getOnToggle() {
        return null;
    }
}
