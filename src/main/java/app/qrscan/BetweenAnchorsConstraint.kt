/*
 * Constrains a composable to span the full parent width and to fill the vertical gap from the
 * bottom of one reference down to the top of another.
 */
package app.qrscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BetweenAnchorsConstraint(
    private val topAnchor: ConstrainedLayoutReference,
    private val bottomAnchor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(container: ConstrainScope) = container.run {
        width = Dimension.matchParent
        // fillToConstraints makes the height the distance between the two links below, so both
        // links are needed.
        height = Dimension.fillToConstraints
        top.linkTo(topAnchor.bottom)
        bottom.linkTo(bottomAnchor.top)
    }
}
