/*
 * Collects a flow of privacy type keys for the badge list activity. On each emission it asks the
 * activity to rebuild its options menu; the emitted key is only cast to its type and never
 * otherwise read, and the method returns Unit without suspending.
 */
package app.badges;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment;
import com.garmin.android.apps.dive.ui.profile.badges.BadgeListActivity;

public final class PrivacyKeyCollector implements FlowCollector {
    public final BadgeListActivity activity;

    public PrivacyKeyCollector(BadgeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation2) {
        EditPrivacyFragment.PrivacyTypeKey privacyTypeKey = (EditPrivacyFragment.PrivacyTypeKey) obj;
        this.activity.invalidateOptionsMenu();
        return Unit.INSTANCE;
    }
}
