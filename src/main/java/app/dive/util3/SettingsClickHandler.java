/*
 * One click-handler type serving two roles, chosen by the mode fixed at construction. Mode 0 takes
 * a Boolean and shows the default info message on the activity, as a bottom banner when true and
 * as an added banner when false. Any other mode ignores its View argument and starts
 * DynamicSettingsInitializer for the User settings type with a new handler and configuration.
 */
package app.dive.util3;

import android.view.View;

import app.dispatch2.MultiRoleHandler;
import app.settings3.DynamicSettingsInitializer;
import app.settings3.SettingsConfiguration;
import com.garmin.android.apps.dive.ui.BaseActivity;
import com.garmin.android.apps.dive.ui.SettingsTunnel;
import com.garmin.android.apps.dive.ui.common.InfoMessageItem;

public final class SettingsClickHandler implements kotlin.jvm.functions.Function1 {
   public final BaseActivity activity;
   public final int mode;

   public SettingsClickHandler(BaseActivity activity, int mode) {
      super();
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final  Object 
   invoke(Object value) {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      BaseActivity activity = this.activity;
      switch (mode) {
    case 0:
        // Unboxing throws NullPointerException for null and ClassCastException for anything that
        // is not a Boolean.
        boolean isCustom = (Boolean) value;
        InfoMessageItem message = MessageUtil.INSTANCE.getDefaultHelper();
        if (isCustom) {
            BaseActivity.showBottomBanner(activity, message);
        } else {
            activity.addBanner(message);
        }
        break;
    default:
        // The cast fails for a non-View argument, and the value is never read afterwards.
        View obj = (View) value;
        SettingsTunnel.SettingsType type = SettingsTunnel.SettingsType.User;
        DynamicSettingsInitializer.INSTANCE.start(
            activity, type.toString(), new MultiRoleHandler(activity, null), new SettingsConfiguration());
        break;
}
      // Both branches return Unit, as a Function1 used for clicks expects.
      return unit;
   }
}
