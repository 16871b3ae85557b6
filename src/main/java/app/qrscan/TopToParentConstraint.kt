package app.qrscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Pins to the parent's top at full width, with height left to content.
 */
object TopToParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(cameraContainer: ConstrainScope) = cameraContainer.run {
        top.linkTo(parent.top)
        width = Dimension.matchParent
    }
}
