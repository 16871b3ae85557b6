package app.ui.drag

/**
 * A two-argument callback whose job is picked by [kind]. No file builds one: kind 0 (a reorderable
 * list library's drag routine) is in GestureHandlerLibraryCopies, and kinds 1, 2 and the default
 * are in GestureHandlerUnusedRoles.
 */
class GestureHandler(
    private val receiver: Any?,
    private val kind: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(o1: Any?, o2: Any?): Any? =
        throw IllegalArgumentException("GestureHandler has no kind $kind")
}
