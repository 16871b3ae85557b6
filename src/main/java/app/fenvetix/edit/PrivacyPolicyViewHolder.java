/*
 * Binds a PrivacyPolicyRow only when the adapter item at the bound position is an
 * EditDiveDividerItem. It enables the row from the adapter's offline flag.
 */
package app.fenvetix.edit;

import app.adapter.ViewHolderBase;

import com.garmin.android.apps.dive.ui.common.PrivacyPolicyRow;

public final class PrivacyPolicyViewHolder extends ViewHolderBase {
    public final EditFenveTixAdapter adapter;
    public final PrivacyPolicyRow row;

    public PrivacyPolicyViewHolder(EditFenveTixAdapter adapter, PrivacyPolicyRow view) {
        super(view);
        this.adapter = adapter;
        this.row = view;
    }

    @Override
    public final void bind(int position) {
        Object item = this.adapter.getItem(position);
        // For items of any other type the row is left as it was last bound.
        if (!(item instanceof EditDiveDividerItem)) {
            return;
        }
        PrivacyPolicyRow row = this.row;
        if (row == null) {
            row = null;
        }
        if (row == null) {
            return;
        }
        // bindPolicy receives true only while adapter.offline is false.
        row.bindPolicy(PrivacyPolicyRow.PrivacyPolicy.YouTube, !this.adapter.offline);
    }
}
