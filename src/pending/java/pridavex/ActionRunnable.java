/*
 * Wraps a no-argument callback in a Runnable whose run method dispatches on a kind fixed at
 * construction. Kind 0 invokes the callback directly, kind 1 hands it to Actual_androidKt.a, and
 * any other kind hands it to invokePlayMusic.
 */
package pridavex;

import androidx.compose.ui.Actual_androidKt;

import com.garmin.android.music.MusicPlayerUtilKt;

import kotlin.jvm.functions.Function0;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Function0 action;

    public ActionRunnable(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return;
            case 1:
                Actual_androidKt.a(this.action);
                return;
            default:
                MusicPlayerUtilKt.invokePlayMusic(this.action);
                return;
        }
    }
}
