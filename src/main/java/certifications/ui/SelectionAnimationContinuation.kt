/*
 * Suspends while the shared Animatable moves to -10 when selectedId holds -1, which marks no
 * selection, and to 0 when any id is selected.
 */
package certifications.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableLongState

class SelectionAnimationContinuation(
    private val selectedId: MutableLongState,
    private val animatable: Animatable<Float, AnimationVector1D>
) {

    suspend operator fun invoke() {
        if (selectedId.longValue == -1L) {
            animatable.animateTo(-10f)
        } else {
            animatable.animateTo(0f)
        }
    }
}
