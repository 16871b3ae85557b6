package theme

import androidx.compose.ui.graphics.Color

/**
 * A theme's colours in mutable groups. A holder is updated in place (PairingHelper.copyColors
 * copies every colour of another holder into it), so whoever keeps a group sees the new values.
 * A colour that was never set is [Color.Unspecified].
 */
class ThemeColors {
    val textColors = TextColors()
    val backgroundColors = BackgroundColors()
    val iconColors = IconColors()
    val borderColors = BorderColors()
    val buttonColors = ButtonColors()
    val chartColors = ChartColors()
    val mapColors = MapColors()
    val gaugeColors = GaugeColors()
    val statusColors = StatusColors()
    val controlColors = ControlColors()
    val dividerColors = DividerColors()

    class TextColors {
        var primary = Color.Unspecified
        var secondary = Color.Unspecified
        var tertiary = Color.Unspecified
        var disabled = Color.Unspecified
        var inverse = Color.Unspecified
        var link = Color.Unspecified
    }

    class BackgroundColors {
        var primary = Color.Unspecified
        var secondary = Color.Unspecified
        var tertiary = Color.Unspecified
        var elevated = Color.Unspecified
        var inverse = Color.Unspecified
        var overlay = Color.Unspecified
    }

    class IconColors {
        var primary = Color.Unspecified
        var secondary = Color.Unspecified
        var tertiary = Color.Unspecified
        var disabled = Color.Unspecified
        var inverse = Color.Unspecified
        var accent = Color.Unspecified
        var warning = Color.Unspecified
    }

    class BorderColors {
        var primary = Color.Unspecified
        var secondary = Color.Unspecified
        var tertiary = Color.Unspecified
        var focused = Color.Unspecified
        var disabled = Color.Unspecified
        var inverse = Color.Unspecified
        var error = Color.Unspecified
    }

    class ButtonColors {
        var primary = Color.Unspecified
        var onPrimary = Color.Unspecified
        var secondary = Color.Unspecified
        var onSecondary = Color.Unspecified
        var tertiary = Color.Unspecified
        var onTertiary = Color.Unspecified
        var disabled = Color.Unspecified
        var onDisabled = Color.Unspecified
    }

    class ChartColors {
        val series = SeriesColors()
        val axis = AxisColors()

        class SeriesColors {
            var depth = Color.Unspecified
            var depthFill = Color.Unspecified
            var temperature = Color.Unspecified
            var temperatureFill = Color.Unspecified
            var ascentRate = Color.Unspecified
            var descentRate = Color.Unspecified
            var heartRate = Color.Unspecified
            var tankPressure = Color.Unspecified
            var gasSwitch = Color.Unspecified
            var safetyStop = Color.Unspecified
            var decoStop = Color.Unspecified
            var ceiling = Color.Unspecified
            var warning = Color.Unspecified
            var alarm = Color.Unspecified
            var grid = Color.Unspecified
            var label = Color.Unspecified
            var selection = Color.Unspecified
            var background = Color.Unspecified
        }

        class AxisColors {
            var line = Color.Unspecified
            var label = Color.Unspecified
            var gridLine = Color.Unspecified
        }
    }

    class MapColors {
        val route = RouteColors()
        val marker = MarkerColors()

        class RouteColors {
            var line = Color.Unspecified
            var outline = Color.Unspecified
        }

        class MarkerColors {
            var fill = Color.Unspecified
        }
    }

    class GaugeColors {
        val fill = FillColors()
        val track = TrackColors()

        class FillColors {
            var low = Color.Unspecified
            var medium = Color.Unspecified
            var high = Color.Unspecified
            var critical = Color.Unspecified
            var neutral = Color.Unspecified
            var background = Color.Unspecified
            var indicator = Color.Unspecified
        }

        class TrackColors {
            var background = Color.Unspecified
            var tick = Color.Unspecified
        }
    }

    class StatusColors {
        val fill = StateColors()
        val text = StateColors()

        class StateColors {
            var success = Color.Unspecified
            var warning = Color.Unspecified
            var error = Color.Unspecified
        }
    }

    class ControlColors {
        var checked = Color.Unspecified
        var unchecked = Color.Unspecified
        var thumb = Color.Unspecified
        var track = Color.Unspecified
        var disabledThumb = Color.Unspecified
        var disabledTrack = Color.Unspecified
        var indicator = Color.Unspecified
        var ripple = Color.Unspecified
        var selected = Color.Unspecified
        var focus = Color.Unspecified
    }

    class DividerColors {
        var primary = Color.Unspecified
        var secondary = Color.Unspecified
        var strong = Color.Unspecified
    }
}
