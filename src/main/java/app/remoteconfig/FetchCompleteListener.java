package app.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;

/**
 * Completion listener of the Firebase store's steps. Step 0 follows the fetch: it logs the fetch
 * status and, when the fetch succeeded, activates the fetched values with step 1 as listener.
 * Step 1 follows the activate and hands over to FirebaseConfiguration.onFetchComplete.
 */
public final class FetchCompleteListener implements OnCompleteListener {
    public final int step;
    public final FirebaseConfiguration configuration;
    public final FirebaseRemoteConfigInfo info;

    public FetchCompleteListener(int step, FirebaseConfiguration configuration, FirebaseRemoteConfigInfo info) {
        this.step = step;
        this.configuration = configuration;
        this.info = info;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.step) {
            case 0:
                FirebaseConfiguration.logger2.debug("fetchConfig: 'fetch' " + FirebaseConfiguration.fetchStatusName(this.info.getLastFetchStatus()));
                if (!task.isSuccessful()) {
                    FirebaseConfiguration.logger2.warn("fetchConfig: 'fetch' unsuccessful", task.getException());
                    return;
                }
                this.configuration.remoteConfig.activate().addOnCompleteListener(new FetchCompleteListener(1, this.configuration, this.info));
                return;
            default:
                FirebaseConfiguration.onFetchComplete(this.configuration, task);
        }
    }
}
