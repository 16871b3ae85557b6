package com.garmin.android.apps.dive.ui.tsb.divers.cards;

import android.view.View;

import tsb.FavoriteDivers;

public final class ToggleClickListener implements View.OnClickListener {
    public final TsbDiverCard card;
    public final kotlin.jvm.functions.Function1 onToggled;
    public final long toggleId;

    public ToggleClickListener(long j10, TsbDiverCard tsbDiverCard, kotlin.jvm.functions.Function1 function1) {
        this.toggleId = j10;
        this.card = tsbDiverCard;
        this.onToggled = function1;
    }

    @Override
    public void onClick(View view) {
        TsbDiverCard tsbDiverCard = this.card;
        boolean favorite = !tsbDiverCard.isFavorite();
        long j10 = this.toggleId;
        FavoriteDivers.setFavorite(j10, favorite);
        tsbDiverCard.updateFavoriteIcon();
        kotlin.jvm.functions.Function1 function1 = this.onToggled;
        if (function1 != null) {
            function1.invoke(Long.valueOf(j10));
        }
    }
}
