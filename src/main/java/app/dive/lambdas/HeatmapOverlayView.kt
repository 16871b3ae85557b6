/*
 * A full-size frame that inflates a layout holding the image view and creates a lite-mode map
 * through MapViewFactory. The map is handed to a Flutter view engine on a hidden stub view, and
 * global layouts are passed to MapLayoutListener. The scope, config and job fields hold state for
 * the loader extensions: launchHeatmapBitmapLoader runs in scope and draws into imageView.
 */
package app.dive.lambdas

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import mapfactory.MapViewFactory
import app.ui.map.createFlutterViewEngine
import com.garmin.android.apps.dive.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class HeatmapOverlayView(context: Context) : FrameLayout(context, null) {
    val mapFragment: BaseMapView
    /**
     * SupervisorJob keeps one failed load from cancelling the scope for later loads.
     */
    val scope = CoroutineScope(SupervisorJob())
    val imageView: ImageView
    var config: RouteConfig? = null
    var job: Job? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.f3_compose_view, this)
        imageView = findViewById(R.id.imageView)

        contentDescription = context.getString(R.string.content_view_map_heatmap_image)

        val lp = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
        mapFragment = MapViewFactory.create(
            context,
            MapOptions(liteMode = true)
        ).apply {
            this.getView().layoutParams = lp
            onCreate(null) // Force the map adapter to create its lite mode view.
        }

        val stubView = findViewById<View>(R.id.hidden_root_because_android_is_not_mature)
        stubView.createFlutterViewEngine(mapFragment)
        viewTreeObserver.addOnGlobalLayoutListener(
            MapLayoutListener(this)
        )
    }

    fun setClickListener(onClickListener: View.OnClickListener) {
        imageView.setOnClickListener(onClickListener)
    }
}
