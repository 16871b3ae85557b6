package updates

import app.network.NetworkMonitor
import kotlinx.coroutines.flow.StateFlow

/**
 * What the screens' banners follow: whether the app reaches the internet. A screen collects
 * [updates] for as long as its banner container lives and shows the no-network banner while the
 * value is false.
 */
object BannerUpdates {
    val updates: StateFlow<Boolean>
        get() = NetworkMonitor.isConnected
}
