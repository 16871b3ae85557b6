/*
 * Pins a composable to the parent's bottom edge at full parent width, without setting any height.
 */
package app.qrscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object BottomToParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(container: ConstrainScope) = container.run {
        width = Dimension.matchParent
        bottom.linkTo(parent.bottom)
    }
}
