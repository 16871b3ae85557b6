package editing

import app.clicks.MultiInLineEditAdapter

/**
 * The "started editing" callback that [app.clicks.GenericViewHolder] hands to an inline-edit
 * entry view: when an entry opens for editing, the adapter's owner re-validates its form.
 */
class StartedEditingProvider(
    private val adapter: MultiInLineEditAdapter,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            else -> adapter.onValidated()
        }
    }
}
