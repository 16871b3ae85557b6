/*
 * Pushes the priority derived from the item's transfer type to the active operation. The call is
 * skipped when the priority is unchanged or there is no operation, and errors are logged rather
 * than thrown.
 */
package app.transfer3

class UpdatePriority(private val session: ActiveTransfer2) {
    suspend operator fun invoke() {
        try {
            val priority = session.item.transferType.priority()
            if (session.transferOperation?.priority == priority) {
                // priority did not change, just ignore
            } else {
                session.transferOperation?.updatePriority(priority)
            }
        } catch (e: Exception) {
            session.logger.warn("Failed to update priority ${session.item.name}", e)
        }
    }
}
