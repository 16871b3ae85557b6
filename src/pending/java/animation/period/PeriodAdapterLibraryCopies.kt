// Code that R8 had merged into PeriodAdapter, moved here unchanged: kotlinx-datetime's digit-count format
// message, Lottie's gradient colour parser, Apollo's fetch status callback, and a list-index property delegate
// of an obfuscated class (tg.d). No app file reaches these members. This file stays out of the build.
package animation.period

import Tg.j_2
import Tg.p_2
import android.graphics.Color
import app.date.DateInterval
import app.date.PathOps
import com.airbnb.lottie.IntEnumHelpers
import java.time.temporal.ChronoUnit
import java.util.ArrayList
import java.util.Arrays
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PeriodAdapterLibraryCopies(period: Int, private val mode: Int) : s0.b, Yg.e, l0.D_2, ReadOnlyProperty<tg.d, Any?> {

    override fun c(): String {
        return when (mode) {
            // Mode 1 reports a minimum, and every other mode reports a maximum.
            1 -> "expected at least $count digits"
            else -> "expected at most $count digits"
        }
    }

    override fun a(reader: m0.a_2, scale: Float): Any {
        val colors = ArrayList<Float>()
        // When x() returns 1, an enclosing container is opened with b() here and closed with d()
        // after the numbers are read.
        val hasRepeater = reader.x() == 1
        if (hasRepeater) {
            reader.b()
        }

        while (reader.f()) {
            colors.add(reader.j().toFloat())
        }
        // This applies only to exactly four numbers starting with 1. The single color is then
        // placed at both 0 and 1, and count is forced to 2.
        if (colors.size == 4 && colors[0] == 1f) {
            // now convert the array from [1,R,G,B] -> [0,R,G,B,1,R,G,B]
            colors[0] = 0f
            colors.add(1f)
            colors.add(colors[1])
            colors.add(colors[2])
            colors.add(colors[3])
            count = 2
        }

        if (hasRepeater) {
            reader.d()
        }

        // -1 means no count was set, so every 4 numbers form one color stop. Any further numbers
        // are opacity data; for example, 10 numbers give 2 stops and 2 extra.
        if (count == -1) {
            count = colors.size / 4
        }

        val stopCount = count
        val positions = FloatArray(stopCount)
        val gradientColors = IntArray(stopCount)

        var r = 0
        var g = 0
        val totalItemCount = count * 4

        // Each stop is a position followed by red, green and blue in 0..1, scaled to 0..255. For
        // example, [0, 1, 0, 0] is opaque red at 0.
        for (i in 0 until totalItemCount) {
            val colorIndex = i / 4
            val position = colors[i].toDouble()
            when (i % 4) {
                0 -> if (colorIndex > 0) {
                    // Prevent equal stops.
                    if (positions[colorIndex - 1] >= position.toFloat()) {
                        positions[colorIndex] = position.toFloat() + 0.01f
                    } else {
                        positions[colorIndex] = position.toFloat()
                    }
                } else {
                    positions[colorIndex] = position.toFloat()
                }

                1 -> r = (position * 255.0).toInt()
                2 -> g = (position * 255.0).toInt()
                3 -> gradientColors[colorIndex] = Color.argb(255, r, g, (position * 255.0).toInt())
            }
        }

        var gradientColor = i0.c_2(positions, gradientColors)

        // The extra numbers are pairs of position and opacity, so 4 extra numbers give 2 opacity
        // stops.
        if (colors.size > totalItemCount) {
            val opacityItemCount = (colors.size - totalItemCount) / 2
            val opacityPositions = FloatArray(opacityItemCount)
            val opacities = FloatArray(opacityItemCount)
            var opacityIndex = 0
            for (i in totalItemCount until colors.size) {
                // totalItemCount is a multiple of 4, so even indices hold positions and odd
                // indices hold opacities.
                if (i % 2 == 0) {
                    opacityPositions[opacityIndex] = colors[i]
                } else {
                    opacities[opacityIndex] = colors[i]
                    opacityIndex++
                }
            }
            var opacityStops = gradientColor.a

            if (opacityStops.size == 0) {
                opacityStops = opacityPositions
            } else if (opacityItemCount != 0) {
                // Merge the color stop and opacity stop positions into one sorted array without duplicates.
                val mergedSize = opacityStops.size + opacityItemCount
                val newOpacityStops = FloatArray(mergedSize)
                var duplicates = 0
                var colorStop = 0
                var opacityStop = 0
                for (setIndex in 0 until mergedSize) {
                    // NaN marks an exhausted input, and because comparisons with NaN are false,
                    // the other input is taken. For example, [0, 1] and [0, 0.5] merge to [0, 0.5,
                    // 1] with 1 duplicate.
                    val colorPosition = if (colorStop < opacityStops.size) opacityStops[colorStop] else Float.NaN
                    val opacityPosition =
                        if (opacityStop < opacityItemCount) opacityPositions[opacityStop] else Float.NaN
                    if (opacityPosition.isNaN() || colorPosition < opacityPosition) {
                        newOpacityStops[setIndex] = colorPosition
                        colorStop++
                    } else if (colorPosition.isNaN() || opacityPosition < colorPosition) {
                        newOpacityStops[setIndex] = opacityPosition
                        opacityStop++
                    } else {
                        newOpacityStops[setIndex] = colorPosition
                        colorStop++
                        opacityStop++
                        duplicates++
                    }
                }

                opacityStops = if (duplicates == 0) {
                    newOpacityStops
                } else {
                    Arrays.copyOf(newOpacityStops, mergedSize - duplicates)
                }
            }

            val newColors = IntArray(opacityStops.size)
            for (i in opacityStops.indices) {
                val offset = opacityStops[i]
                val colorIndex = Arrays.binarySearch(positions, offset)
                var opacityIndex: Int = Arrays.binarySearch(opacityPositions, offset)
                val stopColors = gradientColor.b
                // This branch handles a color-stop position that is absent from the opacity
                // positions or equal to the first one, so the color is kept and the opacity is
                // derived.
                if (colorIndex >= 0 && opacityIndex <= 0) {
                    val color = stopColors[colorIndex]
                    // With one opacity stop, or at or before the first opacity position,
                    // opacities[0] applies.
                    newColors[i] = if (opacityItemCount >= 2 && !(offset <= opacityPositions[0])) {
                        run {
                            var opacityStop = 1
                            while (opacityStop < opacityItemCount) {
                                val opacityPosition = opacityPositions[opacityStop]
                                // Advance to the first opacity position at or past offset, using
                                // the last one even if it is still behind.
                                if (opacityPosition < offset && opacityStop != opacityItemCount - 1) {
                                    opacityStop++
                                    continue
                                }

                                val opacity = if (opacityPosition <= offset) {
                                    opacities[opacityStop]
                                } else {
                                    val prevOpacityPosition = opacityPositions[opacityStop - 1]
                                    // t is offset's fraction of the gap. For example, positions
                                    // 0.2 and 0.6 with offset 0.3 give t = 0.25.
                                    val t = (offset - prevOpacityPosition) /
                                        (opacityPosition - prevOpacityPosition)
                                    n0.g.f(opacities[opacityStop - 1], opacities[opacityStop], t)
                                }
                                return@run Color.argb(
                                    (opacity * 255f).toInt(),
                                    Color.red(color),
                                    Color.green(color),
                                    Color.blue(color)
                                )
                            }
                            // This is reached only if the loop ends without returning, but the
                            // last opacity stop always returns.
                            throw IllegalArgumentException("Unreachable code.")
                        }
                    } else {
                        Color.argb(
                            (opacities[0] * 255f).toInt(),
                            Color.red(color),
                            Color.green(color),
                            Color.blue(color)
                        )
                    }
                } else {
                    if (opacityIndex < 0) {
                        // A missing position becomes its insertion point, which is the index of
                        // the first larger opacity position.
                        opacityIndex = -(opacityIndex + 1)
                    }
                    val opacity = opacities[opacityIndex]
                    // Here the color is interpolated between the color stops around offset, while
                    // the opacity comes from that index.
                    newColors[i] = if (stopColors.size >= 2 && offset != positions[0]) {
                        run {
                            var colorStop = 1
                            while (colorStop < stopCount) {
                                val colorPosition = positions[colorStop]
                                if (colorPosition < offset && colorStop != stopCount - 1) {
                                    colorStop++
                                    continue
                                }

                                // At or past the last color stop, the last color is held.
                                if (colorStop == stopCount - 1 && offset >= colorPosition) {
                                    return@run Color.argb(
                                        (opacity * 255f).toInt(),
                                        Color.red(stopColors[colorStop]),
                                        Color.green(stopColors[colorStop]),
                                        Color.blue(stopColors[colorStop])
                                    )
                                }

                                val prevColorPosition = positions[colorStop - 1]
                                val t = (offset - prevColorPosition) /
                                    (colorPosition - prevColorPosition)
                                val interpolated =
                                    com.bumptech.glide.interpolateColor(t, stopColors[colorStop - 1], stopColors[colorStop])
                                return@run Color.argb(
                                    (opacity * 255f).toInt(),
                                    Color.red(interpolated),
                                    Color.green(interpolated),
                                    Color.blue(interpolated)
                                )
                            }
                            throw IllegalArgumentException("Unreachable code.")
                        }
                    } else {
                        // With one color stop, or at the first position, the first stop color is
                        // used as stored.
                        stopColors[0]
                    }
                }
            }

            // The rebuilt gradient has exactly one color per merged position.
            gradientColor = i0.c_2(opacityStops, newColors)
        }

        return gradientColor
    }

    override fun apply(value: Any?) {
        val listener = value as p0.a_2
        // Only the results 0 and 1 send a status event, and any other result sends none.
        when (IntEnumHelpers.a(count)) {
            0 -> listener.onStatusEvent(p0.b.FETCH_CACHE)
            1 -> listener.onStatusEvent(p0.b.FETCH_NETWORK)
        }
    }

    /**
     * The entry is read at index count, so changing count changes which entry is returned.
     */
    override operator fun getValue(thisRef: tg.d, property: KProperty<*>): Any? =
        thisRef.f.get(count)

    /**
     * This value serves as the period length, the digit limit, the gradient stop count and the
     * getValue index.
     */
    var count: Int = period
        private set
}
