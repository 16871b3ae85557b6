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

    public final DiverCardAdapter adapter;

    public final TsbDiverCard card;

    public TsbDiverCardViewHolder(DiverCardAdapter diverCardAdapter, TsbDiverCard tsbDiverCard) {
        super(tsbDiverCard);
        this.adapter = diverCardAdapter;
        this.card = tsbDiverCard;
    }

    @Override
    public final void bind(int i) {
        DiverCardAdapter diverCardAdapter = this.adapter;
        IDiffItem iDiffItem = (IDiffItem) diverCardAdapter.getItem(i);
        DiverStatusesItem diverStatusesItem = iDiffItem instanceof DiverStatusesItem ? (DiverStatusesItem) iDiffItem : null;
        if (diverStatusesItem != null) {
            TsbListFactory tsbListFactory = diverCardAdapter.getDiverCardSource();
            TsbMessagingWizardFlowFragment.EntryPoint entryPoint = TsbMessagingWizardFlowFragment.EntryPoint.Divers;
            // New callbacks are made on every bind: variant 0 for the secondary list and variant 1
            // for the primary list.
            DiverCardCallback diverCardCallback = new DiverCardCallback(diverCardAdapter, 0);
            DiverCardCallback diverCardCallback2 = new DiverCardCallback(diverCardAdapter, 1);
            TsbRadarContainerView.Viewpoint viewpoint = diverStatusesItem.getViewpoint();
            this.card.setup(diverStatusesItem.getTsb(), diverStatusesItem.getStatus(), viewpoint, false, entryPoint, diverCardCallback, diverCardCallback2, tsbListFactory);
            // The first and last positions get rounded corners through RoundedCardOutline. For a
            // single-item list, both flags are true.
            boolean z2 = i == 0;
            boolean z3 = i == diverCardAdapter.getItemCount() - 1;
            TsbDiverCard tsbDiverCard2 = this.card;
            int dimensionPixelSize = tsbDiverCard2.getResources().getDimensionPixelSize(R.dimen.gcs_margin_spacing_m);
            ViewGroup.LayoutParams layoutParams = tsbDiverCard2.getLayoutParams();
            // Side margins are set only under LinearLayout parameters. Any other layout params are
            // left unchanged.
            if (!(layoutParams instanceof LinearLayout.LayoutParams)) {
                layoutParams = null;
            }
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) layoutParams;
            if (layoutParams2 != null) {
                layoutParams2.setMargins(dimensionPixelSize, 0, dimensionPixelSize, 0);
            }
            ViewUtils.setFocusable(tsbDiverCard2.getBinding().getRoot(), true);
            tsbDiverCard2.setOutlineProvider(new RoundedCardOutline(tsbDiverCard2, z2, z3));
            // Clipping to the outline is what makes the rounded shape cut off the card's content.
            tsbDiverCard2.setClipToOutline(true);
        }
    }
}
