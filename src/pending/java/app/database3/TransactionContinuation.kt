/*
 * Wraps withRecord(dao, key, block) as a suspending function that takes no arguments.
 */
package app.database3

import records.withRecord

class TransactionContinuation(private val dao: RecordDao, private val key: Long, private val block: (Any?) -> Any?) : suspend () -> Unit {
    override suspend fun invoke() {
        withRecord(dao, key, block)
    }
}
