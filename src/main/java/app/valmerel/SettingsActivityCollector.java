/*
 * Flow collector that refreshes the settings screen's device rows, with its handling of each value
 * picked by the kind fixed at construction.
 */
package app.valmerel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import app.dive.util3.MessageUtil;
import app.dive.util3.ServerResponse;

import com.garmin.android.apps.dive.ui.more.settings.SettingsActivity;

import java.util.Map;

public final class SettingsActivityCollector implements FlowCollector {
    public final SettingsActivity activity;
    public final int kind;

    public SettingsActivityCollector(SettingsActivity settingsActivity, int kind) {
        this.kind = kind;
        this.activity = settingsActivity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        SettingsActivity settingsActivity = this.activity;
        switch (this.kind) {
            case 0:
                ServerResponse serverResponse = (ServerResponse) value;
                // Kind 0 expects a ServerResponse: a null value or one without an error refreshes
                // the rows, while one with an error shows a bottom error message instead.
                if ((serverResponse == null ? null : serverResponse.getError()) != null) {
                    // hasDisplayedError is set after the message is shown, so a later emission of
                    // the same response stays silent.
                    if (!serverResponse.getHasDisplayedError()) {
                        MessageUtil.INSTANCE.showErrorMessage(settingsActivity, null, snackbar.SnackbarPosition.Bottom);
                        serverResponse.setHasDisplayedError(true);
                    }
                } else {
                    settingsActivity.updateDeviceRows();
                }
                return unit;
            default:
                // Any other kind refreshes the rows on every emission, whatever the map holds.
                Map map = (Map) value;
                settingsActivity.updateDeviceRows();
                return unit;
        }
    }
}
