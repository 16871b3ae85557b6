/*
 * Base class for suspending tasks. Subclasses supply execute, enabled is fixed when the object is
 * built, and reset does nothing by default.
 */
package com.garmin.android.apps.dive.ui;

import kotlin.coroutines.Continuation;

public abstract class UiTask {
    public final boolean enabled;

    public abstract Object execute(Continuation continuation);

    public void reset() {
    }

    public UiTask(boolean z) {
        this.enabled = z;
    }
}
