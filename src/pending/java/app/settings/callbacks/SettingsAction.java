/*
 * RxJava Single source that forwards its emitter to the settings model. Variant 0 asks for a view
 * value by key, and any other variant asks for a composition by key.
 */
package app.settings.callbacks;

import com.garmin.androiddynamicsettings.app.datalayer.SettingsDataModel;

public final class SettingsAction implements io.reactivex.SingleOnSubscribe {
    public final int variant;
    public final String key;
    public final SettingsDataModel settingsModel;

    public SettingsAction(SettingsDataModel settingsDataModel, String key, int variant) {
        this.variant = variant;
        this.settingsModel = settingsDataModel;
        this.key = key;
    }

    @Override // SingleOnSubscribe
    public final void subscribe(io.reactivex.SingleEmitter responseEmitter) {
        // Only 0 is tested, so 1, -1 or any other value takes the composition path.
        switch (this.variant) {
            case 0:
                SettingsDataModel.onViewValueReady(this.settingsModel, this.key, responseEmitter);
                break;
            default:
                SettingsDataModel.onCompositionReady(this.settingsModel, this.key, responseEmitter);
                break;
        }
    }
}
