package callbacks

/** Hears that the user closed a choice without choosing. */
interface CancelCallback {
    fun onCancelled()
}
