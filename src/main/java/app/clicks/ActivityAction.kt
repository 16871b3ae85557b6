package app.clicks

/**
 * Handles a named action on behalf of the listener that asked for it: ClickDispatcher's kind 0 hands
 * its String and its ActionListener here. No file in the tree builds kind 0 yet.
 */
interface ActivityAction {
    fun handle(action: String, listener: ActionListener)
}

/** The party that a kind-0 action of ClickDispatcher is handled for. */
interface ActionListener
