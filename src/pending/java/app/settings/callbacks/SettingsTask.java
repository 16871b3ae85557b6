package app.settings.callbacks;

import com.garmin.androiddynamicsettings.app.datalayer.SettingsDataModel;

/**
 * Both roles share one object. a() always reports the search object, whatever the variant.
 */
public final class SettingsTask implements Fe.a_2, Be.h {
    public final int variant;
    public final SettingsDataModel settingsModel;

    public SettingsTask(SettingsDataModel settingsDataModel, int variant) {
        this.variant = variant;
        this.settingsModel = settingsDataModel;
    }

    @Override // Be.h
    public void a(Ke.a_2 responseEmitter) {
        SettingsDataModel.onSearchObjectReady(this.settingsModel, responseEmitter);
    }

    @Override // Fe.a_2
    public void run() {
        // Variant 0 marks the search indexes disposed, and any other value marks the fetched data
        // values disposed.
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
