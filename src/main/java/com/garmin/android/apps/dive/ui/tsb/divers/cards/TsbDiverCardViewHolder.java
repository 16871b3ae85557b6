/*
 * Binds a TsbDiverCard to the adapter item at a position. When the item is a DiverStatusesItem,
 * the card is set up with the item's tsb, status and viewpoint plus two DiverCardCallback
 * forwarders. It then gets horizontal margins, focusability and a rounded outline that depends on
 * whether the row is first or last. Items of any other type leave the card untouched.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.adapter.ViewHolderBase;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem;
import com.garmin.android.apps.dive.ui.tsb.divers.TsbListFactory;
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment;
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView;
import util.ViewUtils;

public final class TsbDiverCardViewHolder extends ViewHolderBase {

    /**
     * Supplies the items, the item count, the diver card source and the callback fields that the
     * forwarders read at call time.
     */
    public final DiverCardAdapter adapter;

    public final TsbDiverCard card;

    public TsbDiverCardViewHolder(DiverCardAdapter adapter, TsbDiverCard card) {
        super(card);
        this.adapter = adapter;
        this.card = card;
    }

    @Override
    public final void bind(int position) {
        DiverCardAdapter diverCardAdapter = this.adapter;
        IDiffItem iDiffItem = (IDiffItem) diverCardAdapter.getItem(position);
        DiverStatusesItem diverStatusesItem = iDiffItem instanceof DiverStatusesItem ? (DiverStatusesItem) iDiffItem : null;
        if (diverStatusesItem != null) {
            TsbListFactory tsbListFactory = diverCardAdapter.getDiverCardSource();
            TsbMessagingWizardFlowFragment.EntryPoint entryPoint = TsbMessagingWizardFlowFragment.EntryPoint.Divers;
            // Variant 0 forwards a Long to secondaryDiverList, and variant 1 forwards a Boolean to
            // primaryDiverList. Both look the field up when called, so a later change to the
            // adapter's callbacks is picked up.
            DiverCardCallback onFavoriteToggled = new DiverCardCallback(diverCardAdapter, 0);
            DiverCardCallback onNameChanged = new DiverCardCallback(diverCardAdapter, 1);
            TsbRadarContainerView.Viewpoint viewpoint = diverStatusesItem.getViewpoint();
            this.card.setup(diverStatusesItem.getTsb(), diverStatusesItem.getStatus(), viewpoint, false, entryPoint, onFavoriteToggled, onNameChanged, tsbListFactory);
            // For a list of 3, position 0 is first and position 2 is last. In a single-item list,
            // position 0 makes both flags true.
            boolean isFirst = position == 0;
            boolean isLast = position == diverCardAdapter.getItemCount() - 1;
            TsbDiverCard card = this.card;
            int dimensionPixelSize = card.getResources().getDimensionPixelSize(R.dimen.gcs_margin_spacing_m);
            ViewGroup.LayoutParams layoutParams = card.getLayoutParams();
            // Margins are set only when the parent supplied LinearLayout params; otherwise the
            // layout params are left as they are.
            if (!(layoutParams instanceof LinearLayout.LayoutParams)) {
                layoutParams = null;
            }
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layoutParams;
            if (linearParams != null) {
                // Start and end get the medium spacing, and top and bottom are reset to 0 on every
                // bind.
                linearParams.setMargins(dimensionPixelSize, 0, dimensionPixelSize, 0);
            }
            ViewUtils.setFocusable(card.getBinding().getRoot(), true);
            card.setOutlineProvider(new RoundedCardOutline(card, isFirst, isLast));
            // Clipping to the outline makes the card's content follow the shape from
            // RoundedCardOutline.
            card.setClipToOutline(true);
        }
    }
}
