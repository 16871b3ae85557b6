package app.badges;

import core2.Unit;

import flows.FlowCollector;

import coroutine2.Continuation2;

import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment;
import com.garmin.android.apps.dive.ui.profile.badges.BadgeListActivity;

/**
 * Each emitted privacy key, whatever its value, invalidates the activity's options menu so the
 * menu is rebuilt.
 */
public final class PrivacyKeyCollector implements FlowCollector {
    public final BadgeListActivity activity;

    public PrivacyKeyCollector(BadgeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, Continuation2 continuation2) {
        EditPrivacyFragment.PrivacyTypeKey privacyTypeKey = (EditPrivacyFragment.PrivacyTypeKey) obj;
        // Returns Unit at once, so emitting to this collector never suspends.
        this.activity.invalidateOptionsMenu();
        return Unit.INSTANCE;
    }
}
