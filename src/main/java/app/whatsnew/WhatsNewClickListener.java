/*
 * Click handler that closes the WhatsNewActivity through finishWithResult, with the outcome picked
 * by a kind fixed at construction.
 */
package app.whatsnew;

import android.view.View;

import com.garmin.android.apps.dive.ui.whatsnew.WhatsNewActivity;

public final class WhatsNewClickListener implements View.OnClickListener {
    public final WhatsNewActivity activity;
    public final int kind;

    public WhatsNewClickListener(WhatsNewActivity whatsNewActivity, int i) {
        this.kind = i;
        this.activity = whatsNewActivity;
    }

    @Override
    public final void onClick(View view) {
        WhatsNewActivity whatsNewActivity = this.activity;
        // Only kind 0 finishes with true; kind 1 and any other value, such as 5, finish with
        // false.
        switch (this.kind) {
            case 0:
                whatsNewActivity.finishWithResult(true);
                break;
            case 1:
                whatsNewActivity.finishWithResult(false);
                break;
            default:
                whatsNewActivity.finishWithResult(false);
                break;
        }
    }
}
