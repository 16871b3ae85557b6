/*
 * Drives three buttons of the media upload limit override screen by index. Index 0 opens a numeric
 * field to change the current upload count, 1 adds one upload unless the daily limit is reached,
 * and any other index resets the stored count to zero. Each branch that changes the count then
 * refreshes the display through updateDailyUploadCount.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import android.view.View;

import com.garmin.android.apps.dive.ui.BaseActivity;
import com.garmin.android.apps.dive.ui.common.ErrorMessageItem;
import com.garmin.android.apps.dive.util.MediaUploadPermissionUtil$Keys;
import com.garmin.ui.EditTextData;

import kotlin.Lazy;
import app.dialog3.FieldAdapter;
import app.dive.util3.MediaUploadLimiter;
import app.preferences.PreferencesUtil;
import app.onboarding3.Utils2;

public final class UploadLimitClickListener implements View.OnClickListener {
  public final int index;
  public final MediaUploadLimitOverridesActivity activity;

  public UploadLimitClickListener(MediaUploadLimitOverridesActivity activity, int index) {
    super();
    this.index = index;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch(this.index) {
      case 0: {
        int uploadLimit = this.activity.dailyUploadLimit;
        String rangeMessage = Utils2.concatIntStringString(uploadLimit, "Please enter a number between 0 and ", ".");
        // The daily limit is read once and used both in the range message and as a numeric
        // argument, so the dialog reflects the limit at the moment of the click.
        EditTextData data = new EditTextData("", "Change Current Upload Count", 2, null, "", 2, 0, 0.0, (double)uploadLimit, rangeMessage, null, 1096, null);
        DeveloperUiHandler handler = new DeveloperUiHandler(this.activity, 1);
        new FieldAdapter(this.activity, data, handler);
        break;
      }
      case 1: {
        int params = MediaUploadLimitOverridesActivity.stabilityParameters;
        // At the limit nothing is incremented, and a banner quoting the limit is shown instead of
        // refreshing the count.
        if (MediaUploadLimiter.hasReachedDailyUploadLimit()) {
          String infoMsg = Utils2.concatIntString(this.activity.dailyUploadLimit, "User has reached daily media limit of ");
          BaseActivity.showBottomBanner(this.activity, new ErrorMessageItem(infoMsg));
        } else {
          MediaUploadLimiter.incrementDailyUploadCount(1);
          this.activity.updateDailyUploadCount();
        }
        break;
      }
      default: {
        int params = MediaUploadLimitOverridesActivity.stabilityParameters;
        Lazy store = PreferencesUtil.store;
        // Writes 0 directly under the DailyMediaUploadCount key instead of going through
        // MediaUploadLimiter, and refreshes the display only after the write.
        PreferencesUtil.putIntPreference(MediaUploadPermissionUtil$Keys.DailyMediaUploadCount.getKey(), 0, true);
        this.activity.updateDailyUploadCount();
      }
    }

  }
}
