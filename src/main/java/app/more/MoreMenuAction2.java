/*
 * A no-argument callback for a MoreFragment menu item, where the action code fixed at construction
 * picks one of three branches. Each branch logs the choice under the "MoreFragment" tag. It then
 * either starts GearListActivity, requests the fragment's required permissions through
 * CommonUtils.requestPermissions, or starts DeveloperActivity. Every branch returns Unit, so a
 * caller gets no signal about which path ran.
 */
package app.more;

import kotlin.Unit;

import app.dive.util.CommonUtils;
import app.dive.util3.AppLogger;
import app.dive.util3.LocationUtil;

import android.content.Context;
import android.content.Intent;

import com.garmin.android.apps.dive.ui.gear.list.GearListActivity;
import com.garmin.android.apps.dive.ui.more.MoreFragment;
import com.garmin.android.apps.dive.ui.more.developer.DeveloperActivity;

import kotlin.jvm.functions.Function0;

public final class MoreMenuAction2 implements Function0 {
    // 0: gear, 1: start S1 session, anything else: developer screen
    public final int action;
    public final MoreFragment this$0;
    public final Context context;

    public MoreMenuAction2(MoreFragment fragment, Context context, int action) {
        this.action = action;
        this.this$0 = fragment;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MoreFragment fragment = this.this$0;
        Context context = this.context;
        switch (action) {
            case 0:
                AppLogger.info2("MoreFragment", "Selected Gear");
                // The Intent is built from the stored context rather than one fetched from the
                // fragment, so that context must still be valid when the item is chosen.
                fragment.startActivity(new Intent(context, GearListActivity.class));
                return unit;
            case 1:
                {
                    AppLogger.info2("MoreFragment", "Selected Start S1 Session");
                    // Both device names are read from the context. They are passed as short name
                    // then device name, the reverse of the order they are read.
                    String descentS1Name = LocationUtil.INSTANCE.getDescentS1Name(context);
                    String s1Name = LocationUtil.INSTANCE.getS1Name(context);
                    // This branch only asks for the permissions, using the fragment's own
                    // permission list and request code. No session is started here.
                    CommonUtils.requestPermissions(fragment, fragment.getRequiredPermissions(),
                            fragment.getPermissionRequestCode(), s1Name, descentS1Name);
                    return unit;
                }
            default:
                AppLogger.info2("MoreFragment", "Development selected");
                // Any code other than 0 or 1, for example 2 or -1, lands here.
                fragment.startActivity(new Intent(context, DeveloperActivity.class));
                return unit;
        }
    }
}
