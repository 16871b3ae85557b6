/*
 * Measures and places children through a Measurer2 using an inline constraint set. Each pass
 * builds a fresh map from measurables to placeables, which measuring fills and placing then reads.
 */
package app.qrscan

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ConstraintMeasurePolicy(
    private val invalidationStrategy: MutableState<Any?>,
    private val measurer: Measurer2,
    private val inlineContent: ConstraintSetForInlineDsl,
    private val latchTrigger: MutableState<Any?>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult = LinkedHashMap<Measurable, Placeable>().let { placeables ->
        invalidationStrategy.value
        // The layout takes the size the measurer returns. Placement then reuses the placeables
        // that were filled while measuring, and reading latchTrigger after measuring subscribes
        // the pass to that state too.
        measurer
            .performMeasure(
                constraints,
                layoutDirection,
                inlineContent,
                measurables,
                placeables,
                257
            ).also { latchTrigger.value }
            .let { layout(it.width, it.height) { measurer.performLayout(this, measurables, placeables) } }
    }
}
