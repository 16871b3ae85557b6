/*
 * Serves two RxJava roles for one settings model. As a Single source it forwards its emitter to
 * onSearchObjectReady, and as an Action its variant picks which disposal hook runs.
 */
package app.settings.callbacks;

import com.garmin.androiddynamicsettings.app.datalayer.SettingsDataModel;

public final class SettingsTask implements io.reactivex.functions.Action, io.reactivex.SingleOnSubscribe {
    public final int variant;
    public final SettingsDataModel settingsModel;

    public SettingsTask(SettingsDataModel settingsDataModel, int variant) {
        this.variant = variant;
        this.settingsModel = settingsDataModel;
    }

    @Override // SingleOnSubscribe
    public void subscribe(io.reactivex.SingleEmitter responseEmitter) {
        SettingsDataModel.onSearchObjectReady(this.settingsModel, responseEmitter);
    }

    @Override // Action
    public void run() {
        // Variant 0 runs the search-index hook and any other value runs the data-values hook;
        // subscribe does not look at variant.
        switch (this.variant) {
            case 0:
                SettingsDataModel.onSearchIndexesDisposed(this.settingsModel);
                return;
            default:
                SettingsDataModel.onFetchDataValuesDisposed(this.settingsModel);
                return;
        }
    }
}
