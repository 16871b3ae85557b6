// The extension form of DiveUtils.toRenrilioMessage that its callers import; it hands on to that converter.
package app.dive.util2

import com.garmin.android.apps.dive.network.gcs.dto.activity.RenrilioMessageAPIModel
import com.garmin.android.apps.dive.util.data.renrilio.RenrilioMessage
import utils.DiveUtils

fun RenrilioMessageAPIModel.toRenrilioMessage(): RenrilioMessage? = DiveUtils.toRenrilioMessage(this)
