/*
 * No-argument function bound to a NestedTsbActivity, with the action code choosing what it
 * returns. Code 0 reads the selected tab id from an intent extra. Any other code returns
 * scene-transition options as a Bundle.
 */
package tsb;

import android.app.ActivityOptions;

import com.garmin.android.apps.dive.ui.tsb.NestedTsbActivity;

public final class NestedTsbAction implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final NestedTsbActivity activity;

    public NestedTsbAction(NestedTsbActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Object none = null;
        NestedTsbActivity activity = this.activity;
        switch (action) {
            case 0:
                {
                    int stable = NestedTsbActivity.$stable;
                    // Example: an extra of 3 returns Integer 3. A missing extra yields the -1
                    // default and returns null, and so does an extra that is actually -1.
                    int selectedTabId = activity.getIntent().getIntExtra("NestedTsbActivity_SelectedTabItemIdKey", -1);
                    Integer boxedTabId = selectedTabId;
                    return selectedTabId != -1 ? boxedTabId : none;
                }
            default:
                {
                    int stable = NestedTsbActivity.$stable;
                    // A scene-transition bundle is only built when a selected tab id exists;
                    // otherwise the result is null.
                    return activity.getIntegerValue() != null
                            ? ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
                            : none;
                }
        }
    }
}
