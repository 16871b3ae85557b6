/*
 * PendingIntent.OnFinished callback that, once a send completes, passes the intent, result code,
 * result data and result extras on to AndroidActionHandlerKt.logActionIntentResult.
 */
package com.garmin.android.gncs.actionhandler;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

public final class PendingActionFinishedListener implements PendingIntent.OnFinished {

    public PendingActionFinishedListener() {
    }

    @Override
    public final void onSendFinished(PendingIntent pendingIntent, Intent intent, int i, String str, Bundle bundle) {
        AndroidActionHandlerKt.logActionIntentResult(pendingIntent, intent, i, str, bundle);
    }
}
