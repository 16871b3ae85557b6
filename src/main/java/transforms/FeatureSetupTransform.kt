package transforms

import android.content.Context
import actions.SettingActionHandler
import app.devicesettings.FeatureSetupUpdater
import device.bluetooth.DeviceTransform

/**
 * The transform of a FEATURE_SETUP row, which the app gives through its api. The app fills the
 * row's action text ([update]); a click opens the app's page for the feature, like the other
 * FEATURE_SETUP clicks of the settings screen.
 */
abstract class FeatureSetupTransform(context: Context) : DeviceTransform(context),
    SettingActionHandler, FeatureSetupUpdater
