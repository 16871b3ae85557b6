/*
 * Restart lambda that the composer calls to run a test-connection dialog again. Variant 0 calls
 * testFailedDialog, and any other value calls successDialog. Both pass the captured SSID and
 * change flags.
 */
package wifisettings.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.wifisettings.ui.TestConnectionActivity;

public final class TestConnectionContent3 implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the dialog: 0 means the failed-test dialog, and every other value means the success
     * dialog.
     */
    public final int variant;
    public final TestConnectionActivity activity;
    public final String ssid;
    public final int flags;

    public TestConnectionContent3(TestConnectionActivity testConnectionActivity, String ssid, int flags, int variant) {
        this.variant = variant;
        this.activity = testConnectionActivity;
        this.ssid = ssid;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int stability = TestConnectionActivity.stability;
        switch (this.variant) {
            case 0:
                // The flags are ORed with 1 and passed through updateChangedFlags, so the dialog
                // reruns with its restart-adjusted change flags.
                this.activity.testFailedDialog(this.ssid, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                this.activity.successDialog(this.ssid, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
