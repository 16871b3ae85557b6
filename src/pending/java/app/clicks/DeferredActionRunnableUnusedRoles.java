// Kind 8 of DeferredActionRunnable, whose only creator is kind 8 of SwitchCollector (in SwitchCollectorUnusedRoles), which no file creates; it reads a minified value (Tb.c_2.g) that no file holds. Moved out of DeferredActionRunnable.java unchanged; stays out of the build.
package app.clicks;

import com.garmin.android.apps.dive.ui.logs.details.SelectCertsActivity;

public final class DeferredActionRunnableUnusedRoles implements Runnable {
    public final int actionType;
    public final boolean flag;
    public final Object target;

    public DeferredActionRunnableUnusedRoles(int i, Object obj, boolean z) {
        this.actionType = i;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final void run() {
        int i = 0;
        boolean z = this.flag;
        Object obj2 = this.target;
        // Compose is shown only when both the Tb.c_2.g value and flag are true. For
        // example, flag=true with the value false gives false.
        if (!((Boolean) Tb.c_2.g.getValue()).booleanValue()) {
            z = false;
        } else if (!z) {
            z = false;
        }
        if (z) {
            i = 1;
        }
        ((SelectCertsActivity) obj2).setComposeVisible(i != 0);
    }
}
