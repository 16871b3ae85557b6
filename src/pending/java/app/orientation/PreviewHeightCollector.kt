/*
 * Copies each non-null preview height from the drawer's diver card into drawerHeight. It returns
 * at once when the card or its height flow is missing.
 */
package app.orientation

import com.garmin.android.apps.dive.ui.tsb.radar.TsbLocationDrawerFragment

class PreviewHeightCollector(
    private val drawerFragment: TsbLocationDrawerFragment
) {

    suspend fun run() {
        val containerView = drawerFragment.diverCard?.previewHeightPx ?: return
        containerView.collect { height ->
            if (height != null) {
                drawerFragment.drawerHeight = height
            }
        }
    }
}
