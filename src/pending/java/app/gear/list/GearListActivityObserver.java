/*
 * A LiveData observer for the gear list activity, with three roles chosen by variant. Variant 0
 * shows a bottom banner for a server error. Variant 1 reacts to a server error by refreshing the
 * view model and creating a MultiRoleHandler. Any other variant, on receiving a non-empty list,
 * checks whether notifications are enabled and, if they are off, launches the notification
 * permission request. The hasDisplayedError flag on each ServerResponse stops the same error from
 * being handled again when LiveData redelivers it. The activity's hasCheckedPermission flag limits
 * the permission check to the first non-empty list.
 */
package app.gear.list;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Observer;

import com.garmin.android.apps.dive.ui.BaseActivity;
import com.garmin.android.apps.dive.ui.common.LoggedErrorException;
import com.garmin.android.apps.dive.ui.gear.list.GearListActivity;
import com.garmin.android.apps.dive.util.permissions.AndroidPermission;

import app.handler.MultiRoleHandler;

import java.util.Collection;
import java.util.List;

import app.dive.util3.ServerResponse;

public final class GearListActivityObserver implements Observer {
    public final int variant;
    public final GearListActivity activity;

    public GearListActivityObserver(GearListActivity gearListActivity, int i) {
        this.variant = i;
        this.activity = gearListActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.variant) {
            case 0:
                ServerResponse serverResponse = (ServerResponse) obj;
                GearListActivity gearListActivity = this.activity;
                int i = GearListActivity.addMenuItemId;
                // Null responses and responses without an error are ignored; the flag is set
                // before the banner appears, so a redelivered response is skipped.
                if ((serverResponse != null ? serverResponse.getError() : null) != null && !serverResponse.getHasDisplayedError()) {
                    serverResponse.setHasDisplayedError(true);
                    BaseActivity.showBottomBanner(gearListActivity, new LoggedErrorException(gearListActivity, serverResponse.getError()));
                    break;
                }
                break;
            case 1:
                ServerResponse serverResponse2 = (ServerResponse) obj;
                GearListActivity gearListActivity2 = this.activity;
                int i2 = GearListActivity.addMenuItemId;
                // The same guard as the banner branch applies: the first delivery of an error
                // triggers the work, and later deliveries do not.
                if ((serverResponse2 != null ? serverResponse2.getError() : null) != null && !serverResponse2.getHasDisplayedError()) {
                    serverResponse2.setHasDisplayedError(true);
                    // A refresh with true is requested before the handler is created from the
                    // activity and the error.
                    gearListActivity2.getViewModel().refresh(true);
                    new MultiRoleHandler(gearListActivity2, serverResponse2.getError(), null, null, null);
                    break;
                }
                break;
            default:
                List list = (List) obj;
                GearListActivity gearListActivity3 = this.activity;
                // A null or empty list leaves the flag unset, so the check waits for the first
                // list that has items.
                if (!gearListActivity3.hasCheckedPermission) {
                    Collection collection = (Collection) list;
                    if (collection != null && !collection.isEmpty()) {
                        gearListActivity3.hasCheckedPermission = true;
                        // The request launches only while notifications are off; if they are
                        // already on, the flag still prevents later checks.
                        if (!NotificationManagerCompat.from(gearListActivity3).areNotificationsEnabled()) {
                            gearListActivity3.permissionLauncher.launch(AndroidPermission.PostNotifications.getPermissionManifestName());
                            break;
                        }
                    }
                }
                break;
        }
    }
}
