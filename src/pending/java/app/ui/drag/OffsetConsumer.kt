package app.ui.drag

import androidx.compose.ui.geometry.Offset

// Mode 0 takes an offset and returns Unit, mode 1 accepts any dragged item.
class OffsetConsumer(arity: Int, private val mode: Int) : (Any?) -> Any {
    /**
     * A value of the wrong type makes the cast throw instead of being ignored, so both modes also
     * act as type checks.
     */
    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                value as Offset
                return Unit
            }
            else -> {
                value as DraggableItem
                return true
            }
        }
    }

    companion object {
        val CONSUMING = OffsetConsumer(1, 0)
        val ACCEPTING = OffsetConsumer(1, 1)
    }
}
