package pickers

/**
 * Callback of a picker; [kind] selects what it does with the picked value. Kind 7 hands the picked
 * number to [target], the screen's own callback.
 */
class PickerCallback(@JvmField val target: Any?, @JvmField val kind: Int) : (Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Int) {
        when (kind) {
            7 -> (target as (Int) -> Unit)(value)
        }
    }
}
