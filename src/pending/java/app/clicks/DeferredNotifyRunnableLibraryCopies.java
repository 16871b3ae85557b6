// Kinds 3, 4 and 6 of DeferredNotifyRunnable: each calls a library's internal (minified) member of
// BufferedAudioStream, ResourcesCompat.FontCallback or SideSheetBehavior, and no app file creates
// these kinds. Moved here in session 8; stays out of the build with the other library copies.
package app.clicks;

import androidx.camera.video.internal.audio.BufferedAudioStream;
import androidx.core.content.res.ResourcesCompat;
import com.google.android.material.sidesheet.SideSheetBehavior;

public final class DeferredNotifyRunnableLibraryCopies implements Runnable {
    public final int actionType;
    public final Object target;
    public final int position;

    public DeferredNotifyRunnableLibraryCopies(Object obj, int i, int i2) {
        this.actionType = i2;
        this.target = obj;
        this.position = i;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 3:
                BufferedAudioStream.d((BufferedAudioStream) this.target, this.position);
                return;
            case 4:
                ResourcesCompat.FontCallback.b((ResourcesCompat.FontCallback) this.target, this.position);
                return;
            case 6:
                SideSheetBehavior.b((SideSheetBehavior) this.target, this.position);
                return;
            default:
                return;
        }
    }
}
