// Kinds of DeferredActionRunnable that no file creates: 0 (checkmarks of a MultiInLineEditAdapter),
// 3 (ThemedInlineFieldView edit state), and 4 to 6 and every kind above 8, which call library
// internals (Camera2CameraControl, AudioStreamImpl, AudioRendererEventListener.EventDispatcher,
// material's ViewUtils). Moved here in session 8; stays out of the build.
package app.clicks;

import android.view.View;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.AudioStreamImpl;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import app.util7.CommonUtilsKt;
import com.garmin.android.apps.dive.ui.common.ThemedInlineFieldView;
import com.google.android.material.internal.ViewUtils;

public final class DeferredActionRunnableLibraryCopies implements Runnable {
    public final int actionType;
    public final boolean flag;
    public final Object target;

    public DeferredActionRunnableLibraryCopies(int i, Object obj, boolean z) {
        this.actionType = i;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final void run() {
        int i = 0;
        boolean z = this.flag;
        Object obj2 = this.target;
        switch (this.actionType) {
            case 0:
                EntriesHelperCallback findEditViewAt;
                MultiInLineEditAdapter multiInLineEditAdapter = (MultiInLineEditAdapter) obj2;
                i = 0;
                for (Object obj3 : multiInLineEditAdapter.rows) {
                    int i2 = i + 1;
                    // The index only goes negative after int overflow. throwIndexOverflow is
                    // expected to throw, and the throw null is never reached.
                    if (i < 0) {
                        CommonUtilsKt.throwIndexOverflow();
                        throw null;
                    }
                    MultiInLineEntry multiInLineEntry = (MultiInLineEntry) obj3;
                    findEditViewAt = multiInLineEditAdapter.findEditViewAt(i);
                    // Rows with no bound edit view are skipped.
                    if (findEditViewAt != null) {
                        findEditViewAt.setCheckmarkVisibility(z);
                    }
                    i = i2;
                }
                return;
            case 3:
                ThemedInlineFieldView themedInlineFieldView = (ThemedInlineFieldView) obj2;
                themedInlineFieldView.isEditing = z;
                themedInlineFieldView.updateEditState();
                return;
            case 4:
                Camera2CameraControl.e((Camera2CameraControl) obj2, z);
                return;
            case 5:
                AudioStreamImpl.a((AudioStream.AudioStreamCallback) obj2, z);
                return;
            case 6:
                AudioRendererEventListener.EventDispatcher.a((AudioRendererEventListener.EventDispatcher) obj2, z);
                return;
            // Every actionType above 8 lands here.
            default:
                ViewUtils.a((View) obj2, z);
                return;
        }
    }
}
