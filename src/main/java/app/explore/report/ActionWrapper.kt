package app.explore.report

/**
 * A tap callback that runs [action]. [kind] tells apart the places that wrap one (2 and 10 the
 * review and dialog buttons, 9 a list sheet's cancel, 15 a feed card's tap, 27 the privacy lock);
 * each of them runs the action the same way.
 */
class ActionWrapper(val action: Function0<*>, val kind: Int) : () -> Unit {
    override fun invoke() {
        action()
    }
}
