package actions

/**
 * The actions a composable offers, with the context they act in; a StatBit reads the label and
 * value that screen readers announce from that context.
 */
class UiActionSet(val actionContext: Any?)
