package mapfactory

import android.content.Context
import app.dive.lambdas.GoogleMapAdapter
import app.dive.lambdas.MapOptions

/** Builds the map view that the app's map screens host, set up with the given options. */
object MapViewFactory {

    @JvmStatic
    fun create(context: Context, options: MapOptions = MapOptions()): GoogleMapAdapter {
        return GoogleMapAdapter(context, options)
    }
}
