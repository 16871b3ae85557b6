/*
 * Places a full-width composable directly below an anchor, with its height set by its width.
 */
package app.qrscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class RatioBelowAnchorConstraint(private val anchor: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(container: ConstrainScope) = container.run {
        top.linkTo(anchor.bottom)
        width = Dimension.matchParent
        // Width to height is 10:6, so a 1000 px wide box is 600 px tall.
        height = Dimension.ratio("10:6")
    }
}
