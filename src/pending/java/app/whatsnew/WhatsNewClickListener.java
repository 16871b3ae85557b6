package app.whatsnew;

import android.view.View;

import app.dive.util3.AppVersion;

import com.garmin.android.apps.dive.ui.whatsnew.WhatsNewActivity;

/**
 * Kind 0 finishes with true. Kind 1 and every other kind finish with false.
 */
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
        switch (this.kind) {
            case 0:
                AppVersion appVersion = WhatsNewActivity.versionTag;
                whatsNewActivity.finishWithResult(true);
                break;
            case 1:
                AppVersion appVersion2 = WhatsNewActivity.versionTag;
                whatsNewActivity.finishWithResult(false);
                break;
            // Unknown kinds behave like kind 1.
            default:
                AppVersion appVersion3 = WhatsNewActivity.versionTag;
                whatsNewActivity.finishWithResult(false);
                break;
        }
    }
}
