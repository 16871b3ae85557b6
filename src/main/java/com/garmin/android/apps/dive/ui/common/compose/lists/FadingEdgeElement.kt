/*
 * A modifier element that carries a scroll state, a fade length and a fade color into a
 * ScrollFadeNode. Compose calls create once to build the node. After that it calls update whenever
 * a new element that is not equal to the previous one replaces it. For that reason, equals and
 * hashCode must cover exactly the three values that are copied into the node.
 */
package com.garmin.android.apps.dive.ui.common.compose.lists

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Dp
import ui.components.ScrollFadeNode

class FadingEdgeElement(
    val scrollState: ScrollState,
    val length: Dp,
    val color: Color,
) : ModifierNodeElement<ScrollFadeNode>() {

    /**
     * Built once per element; inspectableProperties replays it so that the inspector lists the
     * same three values.
     */
    val inspectorInfo = debugInspectorInfo {
        properties["scrollState"] = scrollState
        properties["length"] = length
        properties["color"] = color
    }

    override fun create(): ScrollFadeNode =
        ScrollFadeNode().apply {
            this.scrollState = this@FadingEdgeElement.scrollState
            this.fadeLength = this@FadingEdgeElement.length
            this.fadeColor = this@FadingEdgeElement.color
        }

    override fun update(node: ScrollFadeNode) {
        node.scrollState = scrollState
        node.fadeLength = length
        node.fadeColor = color
    }

    /**
     * All three fields are compared; an equal element lets Compose skip update and keep the
     * existing node as it is.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FadingEdgeElement) return false
        if (scrollState != other.scrollState) return false
        if (length != other.length) return false
        if (color != other.color) return false
        return true
    }

    override fun hashCode(): Int {
        var result = scrollState.hashCode()
        result = 31 * result + length.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }

    override fun toString(): String =
        "FadingEdgeElement(scrollState=$scrollState, length=$length, color=$color)"

    override fun InspectorInfo.inspectableProperties() {
        // Show the arguments on the inspector tools
        inspectorInfo(this)
    }
}
