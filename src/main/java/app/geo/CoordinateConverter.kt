/*
 * Shifts a latitude and longitude by offsets from two trigonometric polynomials of the point's
 * distance from longitude 105 and latitude 35, then turns those offsets into degrees using
 * curvature radii at the point's latitude. transformLatLng is the LatLng entry point that
 * ChinaPolygonLoader calls.
 */
package app.geo

import com.google.android.gms.maps.model.LatLng

object CoordinateConverter {
    fun transform(lat: Double, lon: Double): LatLng {
        val a = 6378245.0
        val ee = 0.00669342162296594323
        
        // At longitude 105 and latitude 35 both arguments are 0, every sine term vanishes, and the
        // offsets are -100 for latitude and 300 for longitude.
        var dLat = transformLat(lon - 105.0, lat - 35.0)
        var dLon = transformLon(lon - 105.0, lat - 35.0)
        val radLat = lat / 180.0 * Math.PI
        val magic = Math.sin(radLat)
        val radLatWgs2sqrtmagic = 1 - ee * magic * magic
        val sqrtMagic = Math.sqrt(radLatWgs2sqrtmagic)
        // The latitude offset is divided by a(1-ee)/(1-ee*sin²φ)^1.5 and the longitude offset by
        // a/sqrt(1-ee*sin²φ)*cosφ, each times π/180. Near the poles cosφ approaches zero, so dLon
        // grows without bound.
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (radLatWgs2sqrtmagic * sqrtMagic) * Math.PI)
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI)
        val mgLat = lat + dLat
        val mgLon = lon + dLon
        
        return LatLng(mgLat, mgLon)
    }

    private fun transformLat(x: Double, y: Double): Double {
        var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320.0 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0
        return ret
    }

    private fun transformLon(x: Double, y: Double): Double {
        var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0
        return ret
    }

    fun transformLatLng(latLng: LatLng): LatLng = transform(latLng.latitude, latLng.longitude)
}
