package banner

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether the dive map shows its banners (error banners included). It starts enabled; the map
 * fragment observes it and hides its sheet when the flag check fails.
 */
object MapBannerState {
    @JvmField
    val enabled: MutableStateFlow<Boolean> = MutableStateFlow(true)
}
