/*
 * Deferred settings action run as a Kotlin Function0, whose behaviour depends on which constructor
 * built it. In mode 0, if the fragment's media view is non-null, it posts TRUE to the view model,
 * clears focus and waits on emptyState through an observer; otherwise it reads menuId from params
 * and navigates when that value is non-negative. In mode 1, it maps an ActionType ordinal to a
 * Boolean and applies a ReorderableItemChange through an EditTextTransform. Both modes return
 * Unit.
 */
package app.menu;

import android.view.View;
import app.accessibility.AppLogger;
import app.accessibility.RtsLogger;
import app.consent.ObserverAdapter;
import app.remoteconfig.ConstantMappers;
import app.settingsedit.EditTextTransform;
import app.ui.actionbar.ActionType;
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment;
import com.garmin.welnonix.app.viewmodel.SettingsViewModel;
import kotlin.jvm.functions.Function0;
import java.util.Map;
import kotlin.Unit;
import ui.list.model.ReorderableItemChange;

public final class SettingsFocusTask implements Function0 {

    /**
     * Holds 0 or 1 depending on the constructor used; invoke switches on it.
     */
    public final int mode;
    /**
     * Holds a SettingsDeviceFragment in mode 0 and an EditTextTransform in mode 1.
     */
    public final Object fragment;
    public final SettingsViewModel viewModel;
    public final Map params;
    /**
     * Holds a BannerClickListener in mode 0 and an ActionType in mode 1.
     */
    public final Object arg;
    public final int targetId;

    public SettingsFocusTask(int i, SettingsDeviceFragment settingsDeviceFragment, SettingsViewModel settingsViewModel, BannerClickListener bannerClickListener, Map map) {
        mode = 0;
        this.fragment = settingsDeviceFragment;
        this.targetId = i;
        this.viewModel = settingsViewModel;
        this.arg = bannerClickListener;
        this.params = map;
    }

    /**
     * The SettingsDeviceFragment argument is not kept; in mode 1 the fragment field holds the
     * transform.
     */
    public SettingsFocusTask(EditTextTransform editTextTransform, SettingsDeviceFragment settingsDeviceFragment, SettingsViewModel settingsViewModel, Map map, int i, ActionType actionType) {
        mode = 1;
        this.fragment = editTextTransform;
        this.viewModel = settingsViewModel;
        this.params = map;
        this.targetId = i;
        this.arg = actionType;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        int i = mode;
        Integer num = null;
        Object obj = this.arg;
        Object obj2 = this.fragment;
        Unit unit2 = Unit.INSTANCE;
        SettingsViewModel settingsViewModel = this.viewModel;
        Map map = this.params;
        int i2 = this.targetId;
        switch (i) {
            case 0:
                SettingsDeviceFragment settingsDeviceFragment = (SettingsDeviceFragment) obj2;
                View view = settingsDeviceFragment.media;
                RtsLogger rtsLogger = BannerClickListener.logger;
                // A non-null view takes the deferred path and returns before the menuId lookup.
                if (view != null) {
                    rtsLogger.logDebug("currentFocusEditText is not null, we will clear focus and listens from watch response");
                    // TRUE is posted before focus is cleared and the observer is attached.
                    settingsViewModel.logger.postValue(Boolean.TRUE);
                    view.clearFocus();
                    // The wrapped callback captures targetId, fragment, view model, listener and
                    // params, so it can act later when emptyState changes, with the fragment as
                    // lifecycle owner.
                    settingsViewModel.emptyState.observe(settingsDeviceFragment, new ObserverAdapter(new androidx.navigation.serialization.b(i2, settingsDeviceFragment, settingsViewModel, (BannerClickListener) obj, map), 16));
                    unit = unit2;
                    return unit;
                }
                rtsLogger.logDebug("currentFocusEditText is null, continue with normal flow");
                RtsLogger rtsLogger2 = AppLogger.logger;
                // A negative result leaves num null, so no navigation happens; for example, -1
                // skips, while 3 navigates to menu 3 for targetId.
                int num2 = ConstantMappers.getInt("menuId", map);
                if (num2 >= 0) {
                    num = num2;
                }
                if (num != null) {
                    BannerClickListener.navigateToMenu(settingsDeviceFragment, settingsViewModel, i2, num);
                }
                unit = unit2;
                return unit;
            default:
                // In mode 1, arg is the ActionType.
                ActionType actionType = (ActionType) obj;
                int ordinal = actionType.ordinal();
                // Ordinal 0 maps to FALSE, 1 to TRUE and any other to null; the result becomes the
                // change's third value, after targetId and a null second value.
                Boolean bool = ordinal != 0 ? ordinal != 1 ? null : Boolean.TRUE : Boolean.FALSE;
                ((EditTextTransform) obj2).applyChange(settingsViewModel, map, new ReorderableItemChange(i2, null, bool));
                return unit2;
        }
    }
}
