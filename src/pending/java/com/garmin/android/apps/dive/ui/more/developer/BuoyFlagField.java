/*
 * Receives the result of a PixelCopy request. On success, result 0 (PixelCopy.SUCCESS), it passes
 * the destination bitmap to the callback, and otherwise it logs a warning.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import kotlin.jvm.functions.Function1;
import app.ui.helper.DiveUtils;
import text.StringUtils;

public final class BuoyFlagField implements PixelCopy.OnPixelCopyFinishedListener {
    public final Function1 callback;
    public final Bitmap bitmap;

    public BuoyFlagField(Function1 function1, Bitmap bitmap, PelsaLinPOIImageCaptureActivity pelsaLinPOIImageCaptureActivity) {
        this.callback = function1;
        this.bitmap = bitmap;
    }

    @Override // android.view.PixelCopy.OnPixelCopyFinishedListener
    public final void onPixelCopyFinished(int i) {
        // Any nonzero code is a failure, and the callback is then never called, so the caller gets
        // no bitmap.
        if (i == 0) {
            this.callback.invoke(this.bitmap);
        } else if (!StringUtils.wasLogged("There was an error with getting a screenshot of a view.")) {
            DiveUtils.getRollingFileLogger("GConsentLib").warn("There was an error with getting a screenshot of a view.");
        }
    }
}
