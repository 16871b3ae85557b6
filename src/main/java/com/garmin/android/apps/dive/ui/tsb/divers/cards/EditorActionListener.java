/*
 * Commits the card's edited name when the keyboard reports its done action, and hands onSubmit on
 * to the card.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final TsbDiverCard card;
    public final kotlin.jvm.functions.Function1 onSubmit;

    public EditorActionListener(TsbDiverCard card, kotlin.jvm.functions.Function1 onSubmit) {
        this.card = card;
        this.onSubmit = onSubmit;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE; any other action commits nothing.
        if (actionId == 6) {
            this.card.commitName(this.onSubmit);
        }
        // True is returned for every action, so the event counts as handled even when nothing was
        // committed.
        return true;
    }
}
