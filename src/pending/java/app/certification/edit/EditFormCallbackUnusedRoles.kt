// The role of EditFormCallback that no file creates (kind 1, an inline copy of the navigation
// library's dialog host code); kept out of the build.
package app.certification.edit

import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogHostKt

class EditFormCallbackUnusedRoles(
    private val selectedImages: Any?,
    private val titleRes: Any?,
    private val isRemoteRepositoryImplemented: Boolean,
    private val kind: Int,
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any = when (kind) {
        1 -> {
            val scope = p1 as DisposableEffectScope
            DialogHostKt.a(
                selectedImages as NavBackStackEntry,
                isRemoteRepositoryImplemented,
                titleRes as List<*>,
                scope
            )
        }
        else -> throw IllegalArgumentException("Unknown kind: $kind")
    }
}
