package app.adapters;

import app.background.TabLifecycleListener;
import app.coroutines.CoroutineLauncher;
import com.garmin.android.apps.dive.DiveApp;

/**
 * Launches a coroutine on the app scope each time the tab starts, and another each time it stops.
 */
public final class ReviewHelpfulnessHandler implements TabLifecycleListener {
    public final DiveApp app;

    public ReviewHelpfulnessHandler(DiveApp diveApp) {
        this.app = diveApp;
    }

    @Override
    public void onStart() {
        CoroutineLauncher.launchCoroutine(app.appScope, null, null, new BackgroundTask(2, null), 3);
    }

    @Override
    public void onStop() {
        CoroutineLauncher.launchCoroutine(app.appScope, null, null, new ForegroundTask(2, null), 3);
    }
}
