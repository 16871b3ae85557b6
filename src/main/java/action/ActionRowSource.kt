package action

import app.settings11.DiveSettingsTransformer

/** The data handler of action rows: [handler] sends a row's action to the device. */
object ActionRowSource {
    @JvmField
    val handler = DiveSettingsTransformer(0)
}
