/*
 * Runs one of four developer-screen actions when a view is clicked, chosen by the int given to the
 * constructor. Each action first casts the stored activity to the screen that action expects.
 * Action 0 flips a stored boolean preference and rebuilds a row, and 1 launches the device setup
 * wizard in a coroutine. Action 2 starts a GlideCacheClearTask on a new thread and clears Glide's
 * memory cache, and any other value starts POI image generation. The action code must match the
 * activity's type, or the cast throws ClassCastException.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.garmin.android.apps.dive.ui.BaseActivity;
import com.garmin.android.apps.dive.ui.common.ItemConfig;
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow;

import kotlin.Lazy;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import app.preferences.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public final class ActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1 and 2 have their own branches, and every other value,
     * negative ones included, falls to the image-generation branch.
     */
    public final int action;
    public final BaseActivity activity;

    public ActionListener(BaseActivity baseActivity, int i) {
        this.action = i;
        this.activity = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        switch (this.action) {
            case 0:
                Lazy lazy = PreferencesUtil.store;
                // A missing preference reads as null and is treated as false below, so the first
                // click stores true.
                Boolean override = PreferencesUtil.getBooleanPreference("gdprDeleteInProgressOverride", true);
                // The negated value is stored first, then setupConfigRow rebuilds the row so it
                // shows the new setting.
                PreferencesUtil.putBooleanPreference(!(override != null ? override.booleanValue() : false), "gdprDeleteInProgressOverride", true);
                ((DevConsentActivity) baseActivity).setupConfigRow();
                return;
            case 1:
                DevDevicesActivity devDevicesActivity = (DevDevicesActivity) baseActivity;
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(devDevicesActivity);
                // With EmptyCoroutineContext the coroutine keeps the lifecycle scope's own
                // dispatcher, and it is cancelled when the activity's lifecycle is destroyed.
                kotlinx.coroutines.BuildersKt.launch(lifecycleScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> LaunchDeviceSetupWizardKt.launchDeviceSetupWizard(devDevicesActivity, continuation));
                return;
            case 2:
                DevImageOverridesActivity devImageOverridesActivity = (DevImageOverridesActivity) baseActivity;
                GlideCacheClearTask glideCacheClearTask = new GlideCacheClearTask(devImageOverridesActivity);
                // The task runs on its own thread, while clearMemory, which Glide requires on the
                // main thread, runs right here on the click thread.
                new Thread(glideCacheClearTask).start();
                com.bumptech.glide.Glide.get(devImageOverridesActivity).clearMemory();
                return;
            default:
                PelsaLinPOIImageCaptureActivity pelsaLinPOIImageCaptureActivity = (PelsaLinPOIImageCaptureActivity) baseActivity;
                TitleSubtitleRow titleRow = pelsaLinPOIImageCaptureActivity.getTitleRow();
                PelsaLinBasicLocations pelsaLinBasicLocations = pelsaLinPOIImageCaptureActivity.mapCoords;
                // With no mapCoords the count is null and the title reads "Generating Images
                // 0/null"; with 12 sites it reads "Generating Images 0/12".
                List list = pelsaLinBasicLocations != null ? pelsaLinBasicLocations.getSites() : null;
                titleRow.setupConfig(new ItemConfig("Generating Images " + ("0/" + (list != null ? Integer.valueOf(list.size()) : null)), null, null, null, null, false, null, false, null, null, true, false, false, null, null));
                // Resets pois to an empty list and submits it before generation starts, so the
                // shown list is empty, and the title row is disabled for the run.
                pelsaLinPOIImageCaptureActivity.pois = new ArrayList();
                pelsaLinPOIImageCaptureActivity.submitPois();
                pelsaLinPOIImageCaptureActivity.setTitleRowEnabled(false);
                MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                // Runs on the main dispatcher within the activity's lifecycle scope, as in case 1:
                // it moves the map and shows a toast, and its waits are delays.
                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(pelsaLinPOIImageCaptureActivity), mainDispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> GenerateSitePoiImagesKt.generateSitePoiImages(pelsaLinPOIImageCaptureActivity, continuation));
                return;
        }
    }
}
