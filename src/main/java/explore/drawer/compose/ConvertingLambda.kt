package explore.drawer.compose

// Mode 0 forwards a Boolean and returns Unit; any other mode returns the delegate's result as a String.
class ConvertingLambda(
    private val delegate: (Any) -> Any,
    private val mode: Int
) : Function1<Any, Any> {
    override fun invoke(value: Any): Any = when (mode) {
        0 -> {
            // Mode 0 throws ClassCastException if the value is not a Boolean.
            delegate(value as Boolean)
            Unit
        }
        else -> delegate(value).toString()
    }
}
