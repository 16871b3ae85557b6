package app.background

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import app.dive.lambdas.MarkerSpec
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sinh
import kotlin.math.tan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Web Mercator tile arithmetic of the map snapshots and the map tile overlay, plus the shared
 * scope, lock and entry table of the tile cache. Tile coordinates are in tile units: at zoom z the
 * world is 2^z tiles wide and high.
 */
object TileMath {
    /** Edge of one tile in pixels. */
    private const val TILE_PIXELS = 256

    /** Deepest zoom a snapshot region is computed for. */
    private const val MAX_ZOOM = 16

    /** The tile loads run in this scope; cancelling it cancels them. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob())

    /** Same scope, read at start-up so that the object is set up early. */
    val tileScope: CoroutineScope
        get() = scope

    /** Guards [cache]. */
    val lock = ReentrantLock()

    /** One entry per tile key, so requests for the same tile share it. */
    val cache = HashMap<OsmConfig, TileCache>()

    /** Number of tiles across the world at [zoom]. */
    @JvmStatic
    fun worldSize(zoom: Int): Double = 2.0.pow(zoom)

    /** Position of [latLng] in tile units at [zoom]. */
    @JvmStatic
    fun latLngToPoint(latLng: LatLng, zoom: Int): TileCoordinates {
        val world = worldSize(zoom)
        val latRad = Math.toRadians(latLng.latitude.coerceIn(-85.05112878, 85.05112878))
        val x = (latLng.longitude + 180.0) / 360.0 * world
        val y = (1.0 - ln(tan(latRad) + 1.0 / cos(latRad)) / PI) / 2.0 * world
        return TileCoordinates(x, y)
    }

    private fun pointToLatLng(point: TileCoordinates, zoom: Int): LatLng {
        val world = worldSize(zoom)
        var x = point.x % world
        if (x < 0) x += world
        val lng = x / world * 360.0 - 180.0
        val lat = Math.toDegrees(atan(sinh(PI * (1.0 - 2.0 * point.y / world))))
        return LatLng(lat, lng)
    }

    /** The point halfway between [a] and [b], measured the short way around the world. */
    @JvmStatic
    fun midpoint(a: TileCoordinates, b: TileCoordinates, zoom: Int): TileCoordinates {
        val world = worldSize(zoom)
        var ax = a.x
        var bx = b.x
        if (abs(ax - bx) > world / 2.0) {
            if (ax < bx) ax += world else bx += world
        }
        var x = (ax + bx) / 2.0
        if (x >= world) x -= world
        return TileCoordinates(x, (a.y + b.y) / 2.0)
    }

    /**
     * Where [point] lies in the tile grid from [topLeft] up to the exclusive [endIndex], as a
     * fraction of the grid on each axis. A grid across the antimeridian wraps by the world width.
     */
    @JvmStatic
    fun interpolate(point: TileCoordinates, topLeft: TileIndex, endIndex: TileIndex, zoom: Int): RelativeLocation {
        val world = worldSize(zoom)
        var width = (endIndex.x - topLeft.x).toDouble()
        if (width < 0) width += world
        var dx = point.x - topLeft.x
        if (dx < 0) dx += world
        val height = (endIndex.y - topLeft.y).toDouble()
        return RelativeLocation(dx / width, (point.y - topLeft.y) / height)
    }

    /**
     * Grows [content] on one axis to the aspect ratio of [size], then shrinks it, keeping that
     * ratio, until it fits inside [limit].
     */
    @JvmStatic
    fun fitSize(content: Dimensions, size: Size, limit: Dimensions): Dimensions {
        val aspect = size.width.toDouble() / size.height.toDouble()
        var width = content.width
        var height = content.height
        if (width / height < aspect) width = height * aspect else height = width / aspect
        if (width > limit.width) {
            height *= limit.width / width
            width = limit.width
        }
        if (height > limit.height) {
            width *= limit.height / height
            height = limit.height
        }
        return Dimensions(width, height)
    }

    /**
     * The deepest zoom at which both points fit in [size] pixels (with half as much again around
     * them when [withMargin]), and the corners and centre of the points' box at that zoom. One
     * point alone is shown at the deepest zoom.
     */
    @JvmStatic
    fun boundsToTile(start: LatLng?, end: LatLng?, size: Size, withMargin: Boolean): MapRegion {
        val points = listOfNotNull(start, end)
        if (points.isEmpty()) throw IllegalStateException("Both points can't be null.")
        val factor = if (withMargin) 1.5 else 1.0
        var zoom = MAX_ZOOM
        while (zoom > 0) {
            val a = latLngToPoint(points.first(), zoom)
            val b = latLngToPoint(points.last(), zoom)
            var spanX = abs(a.x - b.x)
            if (spanX > worldSize(zoom) / 2.0) spanX = worldSize(zoom) - spanX
            val spanY = abs(a.y - b.y)
            if (spanX * TILE_PIXELS * factor <= size.width && spanY * TILE_PIXELS * factor <= size.height) break
            zoom--
        }
        val a = latLngToPoint(points.first(), zoom)
        val b = latLngToPoint(points.last(), zoom)
        val center = midpoint(a, b, zoom)
        val world = worldSize(zoom)
        // West is the left end of the short way between the two points.
        val west = if (abs(a.x - b.x) > world / 2.0) max(a.x, b.x) else min(a.x, b.x)
        val east = if (abs(a.x - b.x) > world / 2.0) min(a.x, b.x) else max(a.x, b.x)
        val northwest = pointToLatLng(TileCoordinates(west, min(a.y, b.y)), zoom)
        val southeast = pointToLatLng(TileCoordinates(east, max(a.y, b.y)), zoom)
        return MapRegion(zoom, northwest, southeast, pointToLatLng(center, zoom))
    }

    /** One map tile of the overlay, from the tile cache; null when it can't be had. */
    suspend fun fetchHeatmapTile(x: Int, y: Int, zoom: Int): Bitmap? = TileCacheFetcher(zoom, x, y).fetch()

    /** A map of [size] around the entry and exit points with their markers and [markers]. */
    suspend fun createRouteSnapshot(
        context: Context,
        entry: LatLng?,
        exit: LatLng?,
        size: Size,
        markers: List<MarkerSpec>?,
    ): Bitmap? = MapSnapshotBuilder(entry, exit, size, context, markers?.let { ArrayList(it) }).build()
}
