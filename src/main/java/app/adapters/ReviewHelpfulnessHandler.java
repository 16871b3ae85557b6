package app.adapters;

import app.background.TabLifecycleListener;
import com.garmin.android.apps.dive.DiveApp;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Launches a coroutine on the app scope each time the app comes to the foreground (onStart), and
 * another each time it goes to the background (onStop).
 */
public final class ReviewHelpfulnessHandler implements TabLifecycleListener {
    public final DiveApp app;

    public ReviewHelpfulnessHandler(DiveApp diveApp) {
        this.app = diveApp;
    }

    @Override
    public void onStart() {
        BuildersKt.launch(app.appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ForegroundTask(2, null));
    }

    @Override
    public void onStop() {
        BuildersKt.launch(app.appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackgroundTask(2, null));
    }
}
