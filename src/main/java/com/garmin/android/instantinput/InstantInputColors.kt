package com.garmin.android.instantinput

import androidx.compose.ui.graphics.Color
import theme.GdsPalette

/*
 * The colour roles that the instant-input screens read from the theme's palette, grouped under the
 * names they use: the screen, bar and field surfaces, the cursor accent, the field outlines, and
 * the settings screen's backgrounds.
 */

class SurfaceRoles(val background: Color, val topBar: Color, val field: Color)

class AccentRoles(val cursor: Color)

class OutlineRoles(val focused: Color, val unfocused: Color)

class BackgroundRoles(val fill: Color, val icon: Color)

internal val GdsPalette.surfaces: SurfaceRoles
    get() = SurfaceRoles(background = background, topBar = surface, field = fieldBackground)

internal val GdsPalette.accents: AccentRoles
    get() = AccentRoles(cursor = cursor)

internal val GdsPalette.outlines: OutlineRoles
    get() = OutlineRoles(focused = action, unfocused = outline)

internal val GdsPalette.backgrounds: BackgroundRoles
    get() = BackgroundRoles(fill = background, icon = surface)
