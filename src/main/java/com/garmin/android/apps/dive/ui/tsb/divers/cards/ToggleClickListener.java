/*
 * Flips a diver's favorite flag when the view is clicked: it stores the new value through
 * FavoriteDivers under toggleId, refreshes the card's icon, then reports toggleId to onToggled if
 * one was given.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards;

import android.view.View;

import tsb.FavoriteDivers;

public final class ToggleClickListener implements View.OnClickListener {
    public final TsbDiverCard card;
    public final kotlin.jvm.functions.Function1 onToggled;
    public final long toggleId;

    public ToggleClickListener(long toggleId, TsbDiverCard card, kotlin.jvm.functions.Function1 onToggled) {
        this.toggleId = toggleId;
        this.card = card;
        this.onToggled = onToggled;
    }

    @Override
    public void onClick(View view) {
        TsbDiverCard card = this.card;
        // The new value is the inverse of what the card reports now, so isFavorite must match the
        // stored state for the toggle to go the right way.
        boolean favorite = !card.isFavorite();
        long toggleId = this.toggleId;
        FavoriteDivers.setFavorite(toggleId, favorite);
        // The icon is refreshed only after the new value is stored, and the callback runs last.
        card.updateFavoriteIcon();
        kotlin.jvm.functions.Function1 onToggled = this.onToggled;
        if (onToggled != null) {
            onToggled.invoke(Long.valueOf(toggleId));
        }
    }
}
