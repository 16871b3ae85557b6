package wifisettings.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.renderHeader
import com.garmin.android.apps.dive.R

class SectionTitleLambda(
    val kind: Int
) {
    // Kind 0 is the header of the saved networks list, any other kind the one of the scanned networks list.
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        when (kind) {
            0 -> {
                val stringResource = stringResource(R.string.wifi_saved_networks_header_p17)
                renderHeader(stringResource, null)
            }
            else -> {
                val stringResource2 = stringResource(R.string.wifi_scanned_networks_header_p17)
                renderHeader(stringResource2, null)
            }
        }
    }

    /**
     * The class holds no state beyond kind, so each list can reuse these two shared instances
     * instead of creating new ones.
     */
    companion object {
        @JvmField
        val SAVED_INSTANCE = SectionTitleLambda(0)

        @JvmField
        val SCANNED_INSTANCE = SectionTitleLambda(1)
    }
}
